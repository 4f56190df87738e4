// Stand-in for Fabric Loader: the game folder, the mods found on the class path, and their client entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.SharedConstants;
import net.minecraft.server.packs.PathPackResources;

public class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private Path gameDir;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        // Null until launch runs, unlike Fabric Loader, where it is set before any mod code.
        return gameDir;
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public Collection<ModContainer> getAllMods() {
        return mods.values();
    }

    /**
     * Registers the game as the mod "minecraft" and the mod whose fabric.mod.json is on the class
     * path (its id serves as its name when it gives none), then creates and runs its client
     * entrypoints.
     */
    public static void launch(Path gameDir) throws Exception {
        INSTANCE.gameDir = Files.createDirectories(gameDir);
        Files.createDirectories(gameDir.resolve("resourcepacks"));
        String gameVersion = SharedConstants.getCurrentVersion().name();
        INSTANCE.mods.put("minecraft", new ModContainer(new ModMetadata("minecraft", "Minecraft", new Version(gameVersion)), List.of()));
        JsonObject json = JsonParser.parseReader(new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String id = json.get("id").getAsString();
        ModMetadata metadata = new ModMetadata(id, json.has("name") ? json.get("name").getAsString() : id, new Version(json.get("version").getAsString()));
        INSTANCE.mods.put(id, new ModContainer(metadata, List.of(PathPackResources.locationOf("fabric.mod.json"))));
        for (JsonElement entrypoint : json.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }
}
