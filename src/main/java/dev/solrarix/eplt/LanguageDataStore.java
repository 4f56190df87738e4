/*
 * Stores language definitions as pretty-printed JSON files in a "languages-eplt" folder under the
 * game directory, and exports them as zip resource packs. createLanguage stamps a creation time
 * and writes through saveLanguageData, and listLanguages reads every .json back through
 * readLanguageData, so both sides share one field layout. useLanguageOverlay sets the shared
 * LanguageTranslatorMod.languageOverlay, reloads the game's language manager and clears cached
 * text. It then starts a background thread that watches the folder, rereads the overlay file when
 * it changes and hands the update to the client thread. Each call interrupts the previous watcher
 * before a new one may start.
 */
package dev.solrarix.eplt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.solrarix.eplt.gui.LanguageEditorScreen;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.PackType;

public class LanguageDataStore {
    
    /**
     * Creates the folder on first use. createDirectory makes only the last level, so the game
     * directory must already exist; a failure is rethrown unchecked.
     */
    private static Path getLanguagesDir() {
        Path dir = FabricLoader.getInstance().getGameDir().resolve("languages-eplt");
        if (!Files.exists(dir)) {
            try {
                Files.createDirectory(dir);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return dir;
    }

    /**
     * Takes a base name without extension; for example "en_test" resolves to
     * languages-eplt/en_test.json.
     */
    private static Path getLanguagePath(String file) {
        return getLanguagesDir().resolve(file + ".json");
    }

    /**
     * The timestamp makes filename() return the millisecond value, so new languages are stored
     * under that number and not under their id.
     */
    public static LanguageData createLanguage(String id, String name, String region, String description, boolean overlayLanguage) {
        LanguageData data = new LanguageData(id, name, region, description, overlayLanguage, System.currentTimeMillis(), new HashMap<>());
        saveLanguageData(data);
        return data;
    }

    /**
     * Each .json base name goes through readLanguageData, so one malformed file throws out of the
     * whole listing and no partial list is returned.
     */
    public static ArrayList<LanguageData> listLanguages() {
        ArrayList<LanguageData> langs = new ArrayList<>();
        try (Stream<Path> list = Files.list(LanguageDataStore.getLanguagesDir())) {
            list
                    .filter(p -> Files.isRegularFile(p))
                    .filter(f -> f.getFileName().toString().endsWith(".json"))
                    .forEach(f -> langs.add(readLanguageData(f.getFileName().toString().replaceAll("\\.json$", ""))));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return langs;
    }

    /**
     * Deletes by filename(), which is the timestamp for timestamped languages; a missing file is
     * not an error.
     */
    public static void deleteLanguage(LanguageData language) {
        try {
            Files.deleteIfExists(getLanguagePath(language.filename()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns false on any IOException during writing and true once the zip file system closes
     * normally.
     */
    public static boolean exportLanguage(LanguageData language, String resultPath) {
        Map<String, String> env = new HashMap<>();
        env.put("create", "true");
        // With "create" set to "true", the zip file system creates the archive if it is absent.
        // Entries are written out when the try block closes it.
        try (FileSystem zipfs = FileSystems.newFileSystem(Path.of(resultPath), env)) {

            {
                // The current client resource pack major version is used both as pack_format and
                // as the upper bound of the supported range.
                int maxResourceVersion = SharedConstants.getCurrentVersion().packVersion(PackType.CLIENT_RESOURCES).major();

                JsonObject packFileData = new JsonObject();

                {
                    JsonObject packData = new JsonObject();
                    packData.addProperty("pack_format", maxResourceVersion);
                    {
                        JsonObject packSupportedFormats = new JsonObject();
                        // The range 4 to current is written twice with the same bounds, once as
                        // the supported_formats object and once as the min_format and max_format
                        // fields.
                        packSupportedFormats.addProperty("min_inclusive", 4);
                        packSupportedFormats.addProperty("max_inclusive", maxResourceVersion);
                        packData.add("supported_formats", packSupportedFormats);
                    }
                    packData.addProperty("min_format", 4);
                    packData.addProperty("max_format", maxResourceVersion);
                    packData.addProperty("description", language.description());
                    packFileData.add("pack", packData);
                }

                // Only non-overlay languages declare themselves in the pack's language section;
                // overlay exports carry just lang files stored under their id.
                if(!language.overlayLanguage()) {
                    JsonObject languagesData = new JsonObject();
                    {
                        JsonObject languageData = new JsonObject();
                        languageData.addProperty("name", language.name());
                        languageData.addProperty("region", language.region());
                        // Languages exported here are always declared left-to-right.
                        languageData.addProperty("bidirection", false);
                        languagesData.add(language.id(), languageData);
                    }
                    packFileData.add("language", languagesData);
                }

                Files.writeString(zipfs.getPath("/pack.mcmeta"), new Gson().toJson(packFileData));

            }

            {
                // Groups keys by target namespace. For example, a key whose definition namespaces
                // are ["minecraft", "x"] lands in /assets/minecraft/lang/<id>.json, and a key with
                // no recorded namespace lands in /assets/miscellaneous/lang/<id>.json.
                HashMap<String, HashMap<String, String>> namespaceLanguageMap = new HashMap<>();
                for(Map.Entry<String, String> translationEntry : language.translations().entrySet()) {
                    List<String> namespaces = LanguageTranslatorMod.translations.getTranslationDefinitionNamespaces().get(translationEntry.getKey());

                    // Each key goes to the first namespace that defines it, or "miscellaneous"
                    // when none does.
                    HashMap<String, String> v = namespaceLanguageMap.computeIfAbsent(namespaces == null || namespaces.isEmpty() ? "miscellaneous" : namespaces.get(0), k -> new HashMap<>());
                    v.put(translationEntry.getKey(), translationEntry.getValue());
                }
                for(Map.Entry<String, HashMap<String, String>> e : namespaceLanguageMap.entrySet()) {
                    // Parent directories inside the zip must exist before writeString, so they are
                    // created for every namespace first.
                    Files.createDirectories(zipfs.getPath("/assets/" + e.getKey() + "/lang/"));
                    Files.writeString(zipfs.getPath("/assets/" + e.getKey() + "/lang/" + language.id() + ".json"), new Gson().toJson(e.getValue()));
                }
            }

        } catch (IOException ignored) {
            // Writes that succeeded before the failure are not undone.
            return false;
        }
        return true;
    }

    /**
     * The overlay's file-watching thread, or null when no overlay is active; it is replaced only
     * inside the synchronized useLanguageOverlay.
     */
    private static Thread overlayWatcher;

    /**
     * Passing null clears the overlay and starts no watcher.
     */
    public static synchronized void useLanguageOverlay(LanguageData language) {
        if(overlayWatcher != null) {
            // An interrupted watcher leaves its blocking take() with an exception, which the outer
            // catch swallows, so the thread ends.
            overlayWatcher.interrupt();
            overlayWatcher = null;
        }
        LanguageTranslatorMod.languageOverlay = language;
        // The overlay is assigned before the reload so the rebuilt language data includes it;
        // refreshTranslations then drops cached text built from the old data.
        Minecraft.getInstance().getLanguageManager().onResourceManagerReload(Minecraft.getInstance().getResourceManager());
        LanguageTranslatorMod.refreshTranslations();
        if(language != null) {
            // Reload the overlay whenever its file changes on disk
            overlayWatcher = new Thread(() -> {
                Path path = LanguageDataStore.getLanguagesDir();
                try (WatchService service = path.getFileSystem().newWatchService()) {
                    // Watch events carry names relative to the watched folder, so the check below
                    // compares only the file name.
                    path.register(service, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);

                    WatchKey key;

                    do{
                        // Blocks until the folder has events. After they are handled, key.reset()
                        // keeps the loop going until the key becomes invalid.
                        key = service.take();
                        for(WatchEvent<?> t : key.pollEvents()) {
                            Path updated = ((Path)t.context()).toAbsolutePath();
                            // Reacts only to the overlay's own file, and only if it still exists
                            // when the event is handled.
                            if(updated.getFileName().toString().equals(language.filename() + ".json") && Files.exists(LanguageDataStore.getLanguagePath(language.filename()))) {
                                try {
                                    // A half-written or unreadable file throws and is skipped; the
                                    // next modify event retries the read.
                                    LanguageData data = LanguageDataStore.readLanguageData(language.filename());
                                    // A rewrite that changed the id is ignored, so the overlay
                                    // cannot be swapped for a different language.
                                    if(data.id().equals(language.id())) {
                                        // Game state and screens are changed on the client thread
                                        // via schedule, not on this watcher thread.
                                        Minecraft.getInstance().schedule(() -> {
                                            LanguageTranslatorMod.languageOverlay = data;
                                            Minecraft.getInstance().getLanguageManager().onResourceManagerReload(Minecraft.getInstance().getResourceManager());

                                            Screen currentScreen = Minecraft.getInstance().screen;
                                            // An editor open on the same language gets the new
                                            // data and rebuilds its tooltip and list; an editor
                                            // for another language is left alone.
                                            if (currentScreen instanceof LanguageEditorScreen s && s.data.id().equals(language.id())) {
                                                s.data = data;
                                                s.updateTooltip();
                                                s.generateTranslationList();
                                            }

                                            LanguageTranslatorMod.refreshTranslations();
                                        });
                                    }
                                } catch (RuntimeException ignored) {
                                }
                            }
                        }
                    } while(key.reset());
                } catch (Exception ignored) {}
            });
            overlayWatcher.start();
        }
    }

    /**
     * Writes data_version 2 with created_at only when present, the same layout readLanguageData
     * expects.
     */
    public static void saveLanguageData(LanguageData data) {
        // An id with a path separator or ".." is dropped without writing and without any signal to
        // the caller.
        if(data.id().contains("..") || data.id().contains("/") || data.id().contains("\\")) { return; } // Security!
        JsonObject json = new JsonObject();
        json.addProperty("id", data.id());
        json.addProperty("name", data.name());
        json.addProperty("region", data.region());
        json.addProperty("description", data.description());
        json.addProperty("overlay_language", data.overlayLanguage());
        if(data.createdAt() != null) {
            json.addProperty("created_at", data.createdAt());
        }

        json.addProperty("data_version", 2);

        {
            JsonObject translations = new JsonObject();
            for(Map.Entry<String, String> entry : data.translations().entrySet()) {
                translations.addProperty(entry.getKey(), entry.getValue());
            }
            json.add("translations", translations);
        }

        try {
            // Bytes use the platform default charset, the same one readLanguageData uses to decode
            // them.
            Files.write(getLanguagePath(data.filename()), new GsonBuilder().setPrettyPrinting().create().toJson(json).getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * file is the base name without ".json"; I/O errors are rethrown unchecked.
     */
    public static LanguageData readLanguageData(String file) {
        String data;
        try {
            data = new String(Files.readAllBytes(getLanguagePath(file)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        JsonObject json = new Gson().fromJson(data, JsonObject.class);

        // data_version is required; without it json.get returns null and the read fails.
        int dataVersion = json.get("data_version").getAsInt();

        // Files before version 2 read as non-overlay with no creation time, so filename() falls
        // back to the id; for example, a version 1 file "abc.json" with id "abc" is saved back
        // under the same name.
        boolean overlayLanguage = dataVersion >= 2 && json.get("overlay_language").getAsBoolean();
        Long createdAt = dataVersion >= 2 && json.has("created_at") ? json.get("created_at").getAsLong() : null;

        HashMap<String, String> translations = new HashMap<>();
        // The translations object is required; each value is converted with getAsString.
        for(Map.Entry<String, JsonElement> t : json.getAsJsonObject("translations").asMap().entrySet()) {
            translations.put(t.getKey(), t.getValue().getAsString());
        }
        return new LanguageData(
                json.get("id").getAsString(), json.get("name").getAsString(),
                json.get("region").getAsString(), json.get("description").getAsString(),
                overlayLanguage, createdAt, translations);
    }

}
