/*
 * Tests TranslationsDataStore's bookkeeping. Each key keeps one current value, and the last value
 * added wins. Each source keeps its own value. Every namespace and source that defined a key is
 * listed per key, sources are counted by use, and reset empties it all. JUnit makes a new instance
 * for each test method, so each test starts with an empty store.
 */
package dev.solrarix.eplt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.repository.Pack;

import org.junit.jupiter.api.Test;

class TranslationsDataStoreTest {

    private final TranslationsDataStore store = new TranslationsDataStore();
    private final TranslationSource a = source("a");
    private final TranslationSource b = source("b");

    /**
     * Static so the other tests can build sources too; each call makes a new Pack, even when the
     * id is the same.
     */
    static TranslationSource source(String id) {
        return new TranslationSource.ResourcePackSource(new Pack(new PackLocationInfo(id, Component.literal(id)), () -> null));
    }

    @Test
    void lastDefinitionWinsWhileEachSourceKeepsItsOwn() {
        store.addTranslation(new TranslationInfo("one", "k", "first", a));
        store.addTranslation(new TranslationInfo("two", "k", "second", b));
        // A fresh source with the same id as a; line-for-line the expected source list below
        // treats it as equal to a.
        store.addTranslation(new TranslationInfo("three", "k", "third", source("a")));
        assertEquals("third", store.getTranslation("k", "none"));
        // A null source gives the same answer as asking with no source at all.
        assertEquals("third", store.getTranslation(null, "k", "none"));
        assertEquals("second", store.getTranslation(b, "k", "none"));
        // b defines nothing for "other", so the fallback comes back.
        assertEquals("none", store.getTranslation(b, "other", "none"));
        // Each definition is kept in the order it was added, duplicates included.
        assertEquals(List.of("one", "two", "three"), store.getTranslationDefinitionNamespaces().get("k"));
        assertEquals(List.of(a, b, a), store.getTranslationDefinitionSources().get("k"));
    }

    @Test
    void useCountsComeMostFirstAndViewsFollowAddAndReset() {
        store.addTranslation(new TranslationInfo("n", "x", "1", a));
        assertEquals(1, store.getTranslationSourceUseCounts().size());
        store.addTranslation(new TranslationInfo("n", "y", "2", b));
        store.addTranslation(new TranslationInfo("n", "z", "3", b));
        // b supplied two keys and a one, so b comes first.
        assertEquals(List.of(b, a), store.getTranslationSourceUseCounts().stream().map(pair -> pair.left()).toList());
        assertEquals(3, store.getTranslationMap().size());
        store.reset();
        // Adding the three sizes checks that the map, the use counts and the namespace lists are
        // all emptied at once.
        assertEquals(0, store.getTranslationMap().size() + store.getTranslationSourceUseCounts().size() + store.getTranslationDefinitionNamespaces().size());
    }
}
