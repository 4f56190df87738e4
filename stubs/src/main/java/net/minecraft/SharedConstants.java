// Stand-in for Minecraft's SharedConstants: the running game version.
package net.minecraft;

import net.minecraft.server.packs.metadata.pack.PackFormat;

public class SharedConstants {

    private static final WorldVersion CURRENT_VERSION = new WorldVersion("26.1", new PackFormat(75, 0));

    public static WorldVersion getCurrentVersion() {
        return CURRENT_VERSION;
    }
}
