// Stand-in for Minecraft's Pack: a pack the game knows of, opened on demand.
package net.minecraft.server.packs.repository;

import java.util.function.Supplier;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;

public class Pack {

    private final PackLocationInfo location;
    private final Supplier<PackResources> resources;

    public Pack(PackLocationInfo location, Supplier<PackResources> resources) {
        this.location = location;
        this.resources = resources;
    }

    public String getId() {
        return location.id();
    }

    public PackLocationInfo location() {
        return location;
    }

    public PackResources open() {
        return resources.get();
    }
}
