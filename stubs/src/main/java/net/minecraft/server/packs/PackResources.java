// Stand-in for Minecraft's PackResources: an opened pack's files.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources extends AutoCloseable {

    /**
     * Null when the pack has no such file.
     */
    IoSupplier<InputStream> getResource(PackType packType, Identifier location);

    Set<String> getNamespaces(PackType packType);

    String packId();

    @Override
    void close();
}
