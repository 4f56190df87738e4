// Stand-in for Minecraft's ResourceManager: the files of all open packs.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.Identifier;

public interface ResourceManager {

    Set<String> getNamespaces();

    /**
     * Every pack's copy of the file, bottom pack first.
     */
    List<IoSupplier<InputStream>> getResourceStack(Identifier location);
}
