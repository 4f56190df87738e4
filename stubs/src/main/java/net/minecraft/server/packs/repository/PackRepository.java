// Stand-in for Minecraft's PackRepository: the vanilla pack, one pack per mod and every pack in resourcepacks/, all selected.
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.impl.resource.pack.ModNioPackResources;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PathPackResources;

public class PackRepository {

    private final Path resourcePackDirectory;
    private List<Pack> selected = List.of();

    public PackRepository(Path resourcePackDirectory) {
        this.resourcePackDirectory = resourcePackDirectory;
    }

    public void reload() throws IOException, URISyntaxException {
        List<Pack> packs = new ArrayList<>();
        Path vanilla = PathPackResources.locationOf("assets/minecraft/lang/en_us.json");
        packs.add(new Pack(new PackLocationInfo("vanilla", Component.literal("Minecraft")), () -> new PathPackResources("vanilla", vanilla)));
        // Fabric API adds the mods' packs with a mixin of its own; the stand-in adds them here.
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            if (!mod.getRootPaths().isEmpty()) {
                packs.add(new Pack(new PackLocationInfo(mod.getMetadata().getId(), Component.literal(mod.getMetadata().getName())), () -> new ModNioPackResources(mod)));
            }
        }
        try (Stream<Path> list = Files.list(resourcePackDirectory)) {
            for (Path file : list.sorted().toList()) {
                String name = file.getFileName().toString();
                // Any folder or .zip is listed without reading pack.mcmeta, whereas the game
                // leaves out a pack whose metadata is missing or unreadable.
                if (Files.isDirectory(file) || name.endsWith(".zip")) {
                    packs.add(new Pack(new PackLocationInfo("file/" + name, Component.literal(name)), () -> new PathPackResources("file/" + name, file)));
                }
            }
        }
        selected = packs;
    }

    public Collection<Pack> getSelectedPacks() {
        return selected;
    }

    public List<PackResources> openAllSelected() {
        return selected.stream().map(Pack::open).toList();
    }
}
