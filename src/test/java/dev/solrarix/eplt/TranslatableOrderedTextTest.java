/*
 * Tests TranslatableOrderedText, which wraps a component together with its already rendered
 * characters. Under ON it yields the rendered characters; under OFF it spells out the translation
 * structure; under OFF_COLORED it colours that structure, using languageOverlay to tell translated
 * keys from others. While capturingTranslations is set, rendering also records every key it meets.
 * translationStatus and languageOverlay are static and are reset after each test.
 */
package dev.solrarix.eplt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TranslatableOrderedTextTest {

    @BeforeAll
    static void load() throws Exception {
        Game.load();
    }

    @AfterEach
    void reset() {
        // raw() and the tests change these statics, so they are put back to ON with no overlay for
        // the next test.
        LanguageTranslatorMod.translationStatus = TranslationStatus.ON;
        LanguageTranslatorMod.languageOverlay = null;
    }

    /**
     * The characters, each colour change marked as {colour}.
     */
    private static String raw(TranslationStatus status, Component text) {
        LanguageTranslatorMod.translationStatus = status;
        StringBuilder out = new StringBuilder();
        // A one-element array lets the lambda remember the last colour it emitted; a marker is
        // written only on a change, so a run of grey characters gives a single {aaaaaa}.
        Integer[] color = {null};
        // "shown" stands for the normally rendered text that the ON status should pass through
        // unchanged.
        new TranslatableOrderedText(text, FormattedCharSequence.forward("shown", text.getStyle())).accept((i, style, codePoint) -> {
            // Characters without a colour add no marker, so uncoloured output such as the ON case
            // reads as plain text.
            if (style.getColor() != null && !style.getColor().equals(color[0])) {
                out.append('{').append(Integer.toHexString(color[0] = style.getColor())).append('}');
            }
            out.appendCodePoint(codePoint);
            return true;
        });
        return out.toString();
    }

    @Test
    void rawStructureShowsArgumentsAndSiblingsButNoBlankOnes() {
        Component text = Component.translatable("a.b", "x", 5, Component.translatable("c", "d"))
                .append(Component.literal(" ")).append(Component.translatable("e")).append(Component.literal("f").append(Component.literal("g")));
        // Arguments appear in square brackets separated by ", " and siblings in angle brackets;
        // the blank literal " " sibling is left out, and the number 5 prints as "5".
        assertEquals("a.b[x, 5, c[d]]<e, f<g>>", raw(TranslationStatus.OFF, text));
        assertEquals("shown", raw(TranslationStatus.ON, text));
    }

    @Test
    void colouredStructureMarksKeysTheOverlayTranslates() {
        LanguageTranslatorMod.languageOverlay = new LanguageData("o", "O", "r", "d", true, null, new HashMap<>(Map.of("yes", "v")));
        // "no" is missing from the overlay and shows red (ff5555), the argument x shows aqua,
        // "yes" is in the overlay and shows green, and the brackets are grey.
        assertEquals("{ff5555}no{aaaaaa}[{55ffff}x{aaaaaa}]<{55ff55}yes{aaaaaa}>",
                raw(TranslationStatus.OFF_COLORED, Component.translatable("no", "x").append(Component.translatable("yes"))));
    }

    @Test
    void captureRecordsNestedKeys() {
        // Capture is switched on only for this one render, so only its keys are expected: the
        // outer key, its argument's key and its sibling's.
        LanguageTranslatorMod.capturingTranslations = true;
        raw(TranslationStatus.ON, Component.translatable("outer", Component.translatable("inner")).append(Component.translatable("sibling")));
        LanguageTranslatorMod.capturingTranslations = false;
        assertEquals(true, LanguageTranslatorMod.capturedTranslationKeys.containsAll(java.util.List.of("outer", "inner", "sibling")));
    }
}
