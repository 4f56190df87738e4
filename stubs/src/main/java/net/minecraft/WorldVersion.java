// Stand-in for Minecraft's WorldVersion: the game's version name and resource-pack format.
package net.minecraft;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackFormat;

public record WorldVersion(String name, PackFormat resourcePackVersion) {

    public PackFormat packVersion(PackType packType) {
        // Ignores packType; the game keeps a separate data-pack format.
        return resourcePackVersion;
    }
}
