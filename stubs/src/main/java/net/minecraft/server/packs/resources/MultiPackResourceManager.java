// Stand-in for Minecraft's MultiPackResourceManager: the open packs, bottom first, seen as one.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager, AutoCloseable {

    private final List<PackResources> packs;

    public MultiPackResourceManager(List<PackResources> packs) {
        this.packs = packs;
    }

    @Override
    public Set<String> getNamespaces() {
        Set<String> namespaces = new TreeSet<>();
        packs.forEach(pack -> namespaces.addAll(pack.getNamespaces(PackType.CLIENT_RESOURCES)));
        return namespaces;
    }

    @Override
    public List<IoSupplier<InputStream>> getResourceStack(Identifier location) {
        // Gives plain suppliers, where the game's manager returns Resource objects that also carry
        // the pack each came from.
        List<IoSupplier<InputStream>> stack = new ArrayList<>();
        for (PackResources pack : packs) {
            IoSupplier<InputStream> resource = pack.getResource(PackType.CLIENT_RESOURCES, location);
            if (resource != null) {
                stack.add(resource);
            }
        }
        return stack;
    }

    @Override
    public void close() {
        packs.forEach(PackResources::close);
    }
}
