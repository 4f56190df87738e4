// Stand-in for Minecraft's Pack: a pack the game knows of, opened on demand.
package net.minecraft.server.packs.repository;

import java.util.function.Supplier;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;

public record Pack(PackLocationInfo location, Supplier<PackResources> resources) {

    public String getId() {
        return location.id();
    }

    public PackResources open() {
        return resources.get();
    }
}
