/*
 * Drives the game in a separate process through Game. It sends command strings (keys, clicks at
 * screen coordinates, typed text, chat lines, waits) and checks the frame text printed at each
 * screen command, as well as the files written under the temporary folder. The assertions match
 * exact draw records such as "text x y string" or "sprite x y w h id", so they depend on the
 * widget coordinates of the screens they drive. Waits give the search, file saves and the
 * overlay's file reload time to finish before a frame is read.
 */
package dev.solrarix.eplt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each feature of the mod, played in the stand-in game through its commands.
 */
class FeaturesTest {

    /**
     * Created fresh for each test and used as the game folder, so languages and packs never carry
     * over between tests.
     */
    @TempDir
    Path dir;

    @Test
    void languagesScreenOpensOverScreensAndInTheWorld() throws Exception {
        // The languages screen is opened and closed over the title screen, then again inside a
        // world. Frame 3 holds only the world's sign and display text, so nothing of the screen is
        // left.
        List<String> frames = Game.play(dir, "key N", "screen", "key ESCAPE", "screen", "world", "key N", "screen", "key ESCAPE", "screen");
        assertTrue(frames.get(0).contains("text 186 20 Languages\n"));
        assertTrue(frames.get(1).contains("Title Screen"));
        assertTrue(frames.get(2).contains("Create language"));
        assertEquals("sign Oak Sign\ndisplay Text Display\n", frames.get(3));
    }

    @Test
    void languagesOfBothDataVersionsAreListed() throws Exception {
        // A data_version 1 file is written beside the version 2 language, with a description of
        // two clauses.
        Files.writeString(Game.language(dir, "new", "{}").resolveSibling("old.json"),
                "{\"id\": \"old\", \"name\": \"Old\", \"region\": \"r\", \"description\": \"First of all, and on a second line\", \"data_version\": 1, \"translations\": {}}");
        String frame = Game.play(dir, "key N", "screen").get(0);
        assertTrue(frame.contains("new name") && frame.contains("Old") && frame.contains("First of all") && !frame.contains("second line"));
        // Splitting yields one piece more than the number of matches, so length - 1 counts the
        // 20×20 button sprites. The count of 6 means three buttons for each of the two listed
        // languages.
        assertEquals(6, frame.split("sprite \\d+ \\d+ 20 20 ep-language-translator:button_").length - 1);
        assertFalse(frame.contains("missing"));
    }

    @Test
    void createdLanguageIsSavedAndListed() throws Exception {
        // With width / 2 at 213, X 100 and 300 land in the id and name fields (X 58-208 and
        // 218-368) at Y 57-77. Y 107 lands in region and description. Click 213 195 hits create at
        // Y 185-205.
        String frame = Game.play(dir, "key N", "click 213 209", "click 100 67", "type pirate", "click 300 67", "type Pirate Speak",
                "click 100 107", "type Seven Seas", "click 300 107", "type Arr", "click 213 195", "screen").get(0);
        assertTrue(frame.contains("Pirate Speak"));
        Path file = Files.list(dir.resolve("languages-eplt")).findFirst().orElseThrow();
        String json = Files.readString(file);
        // The file's name is checked as its created_at value. overlay_language is false because
        // the overlay button is never pressed.
        for (String field : List.of("\"id\": \"pirate\"", "\"name\": \"Pirate Speak\"", "\"region\": \"Seven Seas\"", "\"description\": \"Arr\"",
                "\"overlay_language\": false", "\"data_version\": 2", "\"translations\": {}", "\"created_at\": " + file.getFileName().toString().replace(".json", ""))) {
            assertTrue(json.contains(field), field);
        }
    }

    @Test
    void createNeedsAnIdAndAName() throws Exception {
        // Only the name is typed, so create stays inactive. The click at 213 195 changes nothing,
        // and the screen still shows the name and a disabled button.
        String frame = Game.play(dir, "key N", "click 213 209", "click 300 67", "type Nameless", "click 213 195", "screen").get(0);
        assertTrue(frame.contains("Nameless") && frame.contains("button_disabled"));
        assertFalse(Files.list(dir.resolve("languages-eplt")).findAny().isPresent());
    }

    @Test
    void typedTranslationIsSavedAndClearedAgain() throws Exception {
        Path file = Game.language(dir, "pirate", "{}");
        // Click 291 74 opens the editor. The key search narrows the list to oak_sign, and 290 52
        // falls inside the first row's value field (X 210-370) before "!" is typed.
        Game game = new Game(dir).send("key N", "click 291 74", "wait 500", "click 70 26", "type oak_sign", "wait 500", "click 290 52", "type !");
        // Saves come from the field's responder, so the file is polled up to 100 times, 100 ms
        // apart.
        for (int i = 0; i < 100 && !Files.readString(file).contains("Oak Sign!"); i++) {
            Thread.sleep(100);
        }
        assertTrue(Files.readString(file).contains("\"block.minecraft.oak_sign\": \"Oak Sign!\""));
        // 340 26 is the selector (X 278-418). 404 52 is the first row's clear button, at getX() +
        // 384 = 394.
        List<String> frames = game.send("click 340 26", "wait 500", "screen", "click 404 52", "wait 500", "screen", "click 340 26", "wait 500", "screen").frames();
        // Frame 1 shows no results on Translated only once the key is cleared. Frame 2, on
        // Untranslated only, shows the pack's own text again.
        assertTrue(frames.get(0).contains("Translated only") && frames.get(0).contains("text 214 48 Oak Sign!\n"));
        assertTrue(frames.get(1).contains("No matching keys"));
        assertTrue(frames.get(2).contains("text 214 48 Oak Sign\n"));
        // Clearing removes the key itself from the file, not only its value.
        assertFalse(Files.readString(file).contains("oak_sign"));
    }

    @Test
    void searchNarrowsByKeyAndValue() throws Exception {
        Game.language(dir, "pirate", "{}");
        // 200 26 falls inside the value search field (X 143-273).
        List<String> frames = Game.play(dir, "key N", "click 291 74", "wait 500", "screen", "click 70 26", "type GRASS", "wait 500", "screen",
                "click 200 26", "type short", "wait 500", "screen");
        // Warnings on block.minecraft.grass (renamed) and chat.type.text (removed), none on block.minecraft.short_grass.
        assertTrue(frames.get(0).matches("(?s).*sprite 372 42 .*sprite 372 138 .*") && !frames.get(0).contains("sprite 372 90 "));
        // The upper-case search still matches lower-case keys.
        assertTrue(frames.get(1).contains("block.minecraft.grass\n") && frames.get(1).contains("block.minecraft.short_grass"));
        assertTrue(frames.get(1).contains("minecraft:dialog/warning_button") && !frames.get(1).contains("oak_sign"));
        // The trailing newline keeps block.minecraft.grass from matching
        // block.minecraft.short_grass.
        assertTrue(frames.get(2).contains("block.minecraft.short_grass") && !frames.get(2).contains("block.minecraft.grass\n"));
    }

    @Test
    void selectorWalksEveryKindAndSource() throws Exception {
        Game.language(dir, "pirate", "{}");
        // A folder pack with one key adds a Pack selector entry.
        Path lang = Files.createDirectories(dir.resolve("resourcepacks/mypack/assets/mypack/lang"));
        Files.writeString(lang.resolve("en_us.json"), "{\"mypack.hello\": \"Hello from my pack\"}");
        // Eight clicks pass through five fixed kinds, two mods and the pack, then wrap back to All
        // keys. The wait lets the pack's search finish before its frame is taken.
        String frames = String.join("", Game.play(dir, "key N", "click 291 74", "wait 500", "screen", "click 340 26", "screen", "click 340 26", "screen",
                "click 340 26", "screen", "click 340 26", "screen", "click 340 26", "screen", "click 340 26", "screen", "click 340 26", "wait 500", "screen", "click 340 26", "screen"));
        assertTrue(frames.matches("(?s).*All keys.*Translated only.*Untranslated only.*Unknown keys.*Captured keys"
                + ".*Mod: ep-language-translator.*Mod: Minecraft.*Pack: mypack.*mypack.hello.*Hello from my pack.*All keys.*"));
    }

    @Test
    void overlayPreviewShowsTheLanguageAndFollowsItsFile() throws Exception {
        // The language overrides the languages title and a chat message.
        Path file = Game.language(dir, "pirate", "{\"eplt.languages.title\": \"Tongues\", \"multiplayer.player.joined\": \"%s came aboard\"}");
        // The chat line is sent before the overlay is switched on with 130 225.
        Game game = new Game(dir).send("world", "chat multiplayer.player.joined Steve", "key N", "click 291 74", "wait 500", "click 130 225", "key ESCAPE", "screen");
        game.awaitFrames(1);
        Thread.sleep(500);
        String json = Files.readString(file);
        // The file is briefly replaced by a directory, then rewritten with a new title. Frame 1
        // shows that the preview still picked up the rewrite.
        Files.delete(file);
        Files.createDirectory(file);
        Thread.sleep(500);
        Files.delete(file);
        Files.writeString(file, json.replace("Tongues", "Languages ahoy"));
        // Reopening the editor and pressing 130 225 again turns the preview off before frame 3.
        List<String> frames = game.send("wait 1000", "screen", "key ESCAPE", "screen", "key N", "click 291 74", "wait 500", "click 130 225", "key ESCAPE", "key ESCAPE", "screen").frames();
        // frames() returns every frame of the run, so index 0 is the one awaited before the file
        // changed.
        assertTrue(frames.get(0).contains("Tongues"));
        assertTrue(frames.get(1).contains("Languages ahoy"));
        assertTrue(frames.get(2).contains("chat Steve came aboard"));
        assertTrue(frames.get(3).contains("chat Steve joined the game"));
    }

    @Test
    void exportWritesEachKeyUnderItsPacksNamespace() throws Exception {
        // One game key, one key of this mod and one key that no loaded pack defines.
        Game.language(dir, "pirate", "{\"gui.done\": \"Aye\", \"eplt.languages.title\": \"Tongues\", \"captured.unknown\": \"?\"}");
        String frame = Game.play(dir, "key N", "click 313 74", "click 213 220", "screen").get(0);
        assertTrue(frame.contains("Exported to the resource packs folder"));
        try (FileSystem zip = FileSystems.newFileSystem(dir.resolve("resourcepacks/pirate.zip"))) {
            assertTrue(Files.readString(zip.getPath("pack.mcmeta")).contains("\"language\":{\"pirate\""));
            assertEquals("{\"gui.done\":\"Aye\"}", Files.readString(zip.getPath("assets/minecraft/lang/pirate.json")));
            assertEquals("{\"eplt.languages.title\":\"Tongues\"}", Files.readString(zip.getPath("assets/ep-language-translator/lang/pirate.json")));
            // A key with no defining pack goes under the miscellaneous namespace.
            assertEquals("{\"captured.unknown\":\"?\"}", Files.readString(zip.getPath("assets/miscellaneous/lang/pirate.json")));
        }
    }

    @Test
    void exportNameMayNotHoldPathCharacters() throws Exception {
        Game.language(dir, "pirate", "{}");
        List<String> frames = Game.play(dir, "key N", "click 313 74", "click 200 100", "type /b", "screen", "key BACKSPACE", "key BACKSPACE", "type :", "screen",
                "key BACKSPACE", "type %", "screen");
        // A slash or a colon disables the export button; a percent sign leaves it enabled.
        assertTrue(frames.get(0).contains("pirate/b") && frames.get(0).contains("minecraft:widget/button_disabled"));
        assertTrue(frames.get(1).contains("minecraft:widget/button_disabled"));
        assertFalse(frames.get(2).contains("minecraft:widget/button_disabled"));
    }

    @Test
    void deleteAsksFirst() throws Exception {
        Path file = Game.language(dir, "pirate", "{}");
        // 269 74 is delete. At the prompt, 300 146 returns to the list and 130 146 deletes.
        List<String> frames = Game.play(dir, "key N", "click 269 74", "screen", "click 300 146", "screen", "click 269 74", "click 130 146", "screen");
        assertTrue(frames.get(0).contains("Delete this language?"));
        assertTrue(frames.get(1).contains("pirate name"));
        assertFalse(frames.get(2).contains("pirate name") || Files.exists(file));
    }

    @Test
    void translationStatusCycles() throws Exception {
        // Each M press moves through normal text, raw keys with bracketed arguments, and keys
        // coloured by status, and the fourth press returns to normal text.
        List<String> frames = Game.play(dir, "world", "chat multiplayer.player.joined Steve", "screen", "key M", "screen", "key M", "screen", "key M", "screen",
                "key N", "key M", "screen");
        assertTrue(frames.get(0).startsWith("chat Steve joined the game\nsign Oak Sign\ndisplay Text Display\n"));
        assertTrue(frames.get(1).startsWith("chat multiplayer.player.joined[Steve]\nsign block.minecraft.oak_sign\ndisplay entity.minecraft.text_display\n"));
        assertTrue(frames.get(2).startsWith("chat <red>multiplayer.player.joined</><gray>[</><aqua>Steve</><gray>]</>\nsign <red>block.minecraft.oak_sign</>"));
        assertEquals(frames.get(0), frames.get(3));
        // The fifth press, made on the languages screen, is back at raw keys, so its labels show
        // as keys.
        assertTrue(frames.get(4).contains("eplt.languages.title") && frames.get(4).contains("eplt.languages.create.button"));
    }

    @Test
    void captureRecordsTheKeysOfTheNextFrame() throws Exception {
        Game.language(dir, "pirate", "{}");
        // K captures the world frame that shows the unknown chat key. Three selector clicks reach
        // Unknown keys, and one more reaches Captured keys.
        List<String> frames = Game.play(dir, "world", "chat captured.unknown.key", "key K", "wait 100", "key N", "click 291 74", "wait 500",
                "click 340 26", "click 340 26", "click 340 26", "wait 500", "screen", "click 340 26", "wait 500", "screen");
        assertTrue(frames.get(0).contains("Unknown keys") && frames.get(0).contains("text 214 48 captured.unknown.key\n") && !frames.get(0).contains("oak_sign"));
        String frame = frames.get(1);
        assertTrue(frame.contains("Captured keys"));
        // The captured rows are drawn at text Y 48, 72 and 96. The unknown key shows itself as its
        // value at X 214.
        assertTrue(frame.contains("text 12 48 block.minecraft.oak_sign\n") && frame.contains("text 214 72 captured.unknown.key\n")
                && frame.contains("text 12 96 entity.minecraft.text_display\n") && !frame.contains("book.edit.title"));
    }

    @Test
    void titleScreenTellsOfANewerVersion() throws Exception {
        // Answers every path with this JSON.
        HttpServer server = Game.serve("{\"ok\": true, \"version\": \"9.9.9\"}");
        try {
            // The property points the update check at the local server; 4000 ms leaves time for
            // the request and the toast.
            String frame = new Game(dir, "-Deplt.updateService=http://127.0.0.1:" + server.getAddress().getPort()).send("wait 4000", "screen").frames().get(0);
            assertTrue(frame.contains("toast Language Translator update | You have 1.0.0; 9.9.9 is available"));
        } finally {
            // Sitting in finally, the server stops at once even when the assertion fails.
            server.stop(0);
        }
    }
}
