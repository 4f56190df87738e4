/*
 * Tests how each kind of ModSourceSelector decides whether a translation key is shown, using the
 * global LanguageTranslatorMod state. "known" from source a and "other" from source b are added to
 * the global store once for all tests. capturedTranslationKeys is cleared after each test. The
 * last test checks that SearchThread lets a newer search cut off an older one so that only the
 * newer one reports a result.
 */
package dev.solrarix.eplt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModSourceSelectorTest {

    /**
     * A resource-pack source with id "a"; the "known" key below is registered under it, so
     * fromSource(A) can match it.
     */
    private static final TranslationSource A = TranslationsDataStoreTest.source("a");

    @BeforeAll
    static void load() throws Exception {
        Game.load();
        // Added to the shared store and never removed, so "nowhere" stays unknown while "known"
        // and "other" count as defined.
        LanguageTranslatorMod.translations.addTranslation(new TranslationInfo("n", "known", "v", A));
        LanguageTranslatorMod.translations.addTranslation(new TranslationInfo("n", "other", "v", TranslationsDataStoreTest.source("b")));
    }

    @AfterEach
    void clearCapture() {
        // The capture set is static, so a key captured in one test would otherwise change what
        // onlyCapturedKeys shows in another.
        LanguageTranslatorMod.capturedTranslationKeys.clear();
    }

    @Test
    void keySelectorsFollowTheirLiveSet() {
        Set<String> keys = new HashSet<>();
        ModSourceSelector only = ModSourceSelector.fromKeys(Component.literal("t"), keys);
        ModSourceSelector except = ModSourceSelector.exceptKeys(Component.literal("u"), keys);
        // The key is added only after both selectors are built, so the assertion shows that they
        // read the set live rather than a copy taken at construction.
        keys.add("known");
        assertTrue(only.shouldShow("known") && !only.shouldShow("other") && !except.shouldShow("known") && except.shouldShow("other"));
        assertEquals(ModSourceSelector.SourceSelectorType.EXCEPT_SOME, except.getType());
    }

    @Test
    void unknownCapturedAndSourcedKeys() {
        ModSourceSelector unknown = ModSourceSelector.onlyUnknownKeys(Component.literal("?"));
        assertTrue(unknown.shouldShow("nowhere") && !unknown.shouldShow("known"));

        LanguageTranslatorMod.capturedTranslationKeys.add("nowhere");
        ModSourceSelector captured = ModSourceSelector.onlyCapturedKeys(Component.literal("c"));
        assertTrue(captured.shouldShow("nowhere") && !captured.shouldShow("known"));
        // The selector's included keys are the global capture set itself, not a copy.
        assertSame(LanguageTranslatorMod.capturedTranslationKeys, captured.includedKeys());

        ModSourceSelector sourced = ModSourceSelector.fromSource(A);
        assertTrue(sourced.shouldShow("known") && !sourced.shouldShow("other") && !sourced.shouldShow("nowhere"));
        assertEquals(A, sourced.getSource());
        assertTrue(ModSourceSelector.all().shouldShow("nowhere") && ModSourceSelector.all().includedKeys().isEmpty());
        // An anonymous TranslationSource is neither kind the selector knows, so asking for its
        // text throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ModSourceSelector.fromSource(new TranslationSource() {}).getText());
    }

    @Test
    void aSearchThatANewerOneInterruptedHandsNothingOn() throws Exception {
        LanguageData data = new LanguageData("s", "S", "r", "d", false, null, null);
        // The deadline is half a second away, so the old search is still inside contains when the
        // new one starts.
        long end = System.nanoTime() + 500_000_000L;
        Set<String> slow = new HashSet<>() {
            @Override
            public boolean contains(Object key) {
                // Spins instead of sleeping, which keeps the old search busy until the deadline
                // passes.
                while (System.nanoTime() < end) {
                    Thread.onSpinWait();
                }
                return false;
            }
        };
        // StringBuffer is synchronized, so callbacks running on search threads can append safely.
        StringBuffer results = new StringBuffer();
        SearchThread.executeSearch(data, null, "", "", ModSourceSelector.fromKeys(Component.literal("old"), slow), result -> results.append("old"));
        // Started right after the old search, which is still blocked in its slow set.
        SearchThread.executeSearch(data, null, "", "", ModSourceSelector.fromKeys(Component.literal("new"), Set.of()), result -> results.append("new"));
        // One second outlasts the slow search's half second, so an old callback would have run by
        // now if it was going to.
        Thread.sleep(1000);
        assertEquals("new", results.toString());
    }
}
