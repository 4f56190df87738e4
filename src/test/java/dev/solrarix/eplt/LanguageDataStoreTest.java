/*
 * Tests LanguageDataStore against the languages-eplt folder under the loader's game folder, which
 * every test shares and none cleans. Files are named by creation time when the language has one
 * and by id otherwise. Version-1 files lose their overlay flag and creation time when read. Ids
 * that point outside the folder are not written. A zip export declares the language in pack.mcmeta
 * only for non-overlay languages, whatever characters the zip's path holds.
 */
package dev.solrarix.eplt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LanguageDataStoreTest {

    @TempDir
    Path dir;

    /**
     * In the shown FabricLoader, getGameDir stays null until launch sets it, so languages()
     * depends on Game.load having run first.
     */
    @BeforeAll
    static void load() throws Exception {
        Game.load();
    }

    private static Path languages() {
        return FabricLoader.getInstance().getGameDir().resolve("languages-eplt");
    }

    @Test
    void fileIsNamedByCreationTimeElseById() {
        // createLanguage gives the language a creation time, so its file is expected as that
        // number plus ".json" rather than under its id.
        LanguageData created = LanguageDataStore.createLanguage("created", "C", "r", "d", false);
        // With a null creation time, the file falls back to the id and is read back by "plain".
        LanguageDataStore.saveLanguageData(new LanguageData("plain", "P", "r", "d", false, null, new HashMap<>()));
        assertTrue(Files.exists(languages().resolve(created.createdAt() + ".json")));
        assertEquals("P", LanguageDataStore.readLanguageData("plain").name());
    }

    @Test
    void versionOneFilesAreNeverOverlays() throws Exception {
        // The file claims overlay_language true and created_at 5, but data_version 1 makes the
        // reader drop both while keeping the translations.
        Files.writeString(languages().resolve("v1.json"), "{\"id\": \"v1\", \"name\": \"V\", \"region\": \"r\", \"description\": \"d\", "
                + "\"overlay_language\": true, \"created_at\": 5, \"data_version\": 1, \"translations\": {\"k\": \"v\"}}");
        LanguageData data = LanguageDataStore.readLanguageData("v1");
        assertFalse(data.overlayLanguage());
        assertNull(data.createdAt());
        assertEquals("v", data.translations().get("k"));
    }

    @Test
    void idsThatLeaveTheFolderAreNotSaved() {
        // A parent step, a forward slash and a backslash, each of which could place the file
        // outside the languages folder or in a subfolder.
        for (String id : new String[] {"../up", "a/b", "a\\b"}) {
            LanguageDataStore.saveLanguageData(new LanguageData(id, "N", "r", "d", false, null, new HashMap<>()));
        }
        // Checks that nothing landed one folder up and that no subfolder "a" was created for
        // "a/b".
        assertFalse(Files.exists(languages().resolve("../up.json")) || Files.exists(languages().resolve("a")));
    }

    @Test
    void exportDeclaresTheLanguageOnlyWhenNotAnOverlayUnderAnyFileName() throws Exception {
        // The folder must exist so that "a!/b.zip" can be written inside it; "!/" is the separator
        // in jar URIs, and "%" and "#" are special in URIs too.
        Files.createDirectory(dir.resolve("a!"));
        for (String name : new String[] {"100%", "a#b", "a!/b"}) {
            // Only "a#b" is exported as an overlay, so only its pack.mcmeta should lack the
            // language block.
            boolean overlay = name.equals("a#b");
            assertTrue(LanguageDataStore.exportLanguage(new LanguageData("x", "X", "r", "d", overlay, 1L, new HashMap<>()), dir.resolve(name + ".zip").toString()));
            try (FileSystem zip = FileSystems.newFileSystem(dir.resolve(name + ".zip"))) {
                // The expected text is compact JSON: the id x mapped to its name and region.
                assertEquals(!overlay, Files.readString(zip.getPath("pack.mcmeta")).contains("\"language\":{\"x\":{\"name\":\"X\",\"region\":\"r\""));
            }
        }
    }
}
