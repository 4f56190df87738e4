/*
 * Holds every loaded translation entry as a flat list and derives lookup views from it on demand:
 * per-source entry counts, the sources and namespaces defining each key, a key-to-value map and a
 * source-and-key-to-value map. Each view is built the first time its getter runs and is cached in
 * a field. addTranslation and reset clear all caches, so the next getter call rebuilds from the
 * list. It also exposes the game's deprecated key names.
 */
package dev.solrarix.eplt;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIntImmutablePair;
import it.unimi.dsi.fastutil.objects.ObjectObjectImmutablePair;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.locale.DeprecatedTranslationsInfo;

public class TranslationsDataStore {

    /**
     * Built at construction from the game's deprecation data; it does not change when entries are
     * added or reset.
     */
    public final Set<String> deprecatedTranslations = deprecatedTranslations();

    /**
     * Collects the removed keys plus the old names of the renamed map, loaded once per store
     * instance.
     */
    private static Set<String> deprecatedTranslations() {
        DeprecatedTranslationsInfo translations = DeprecatedTranslationsInfo.loadFromDefaultResource();

        HashSet<String> set = new HashSet<>(translations.removed());
        set.addAll(translations.renamed().keySet());

        return set;
    }

    /**
     * Single store of entries; every cached view below is derived from this list.
     */
    private final ArrayList<TranslationInfo> knownTranslations = new ArrayList<>();

    /**
     * A null field means that view must be rebuilt on the next getter call.
     */
    private List<ObjectIntImmutablePair<TranslationSource>> computedTranslationSourceUseCounts;
    private Map<String, List<TranslationSource>> computedTranslationDefinitionSources;
    private Map<String, List<String>> computedTranslationDefinitionNamespaces;
    private Map<String, String> computedTranslationMap;
    private Map<ObjectObjectImmutablePair<TranslationSource, String>, String> computedSourceTranslationMap;

    /**
     * Counts entries per source and sorts the sources by descending count; for example, source A
     * with 3 entries and source B with 5 give [B=5, A=3].
     */
    public List<ObjectIntImmutablePair<TranslationSource>> getTranslationSourceUseCounts() {
        if(computedTranslationSourceUseCounts != null)
            return computedTranslationSourceUseCounts;
        Object2IntOpenHashMap<TranslationSource> counts = new Object2IntOpenHashMap<>();
        for(TranslationInfo translation : knownTranslations) {
            counts.addTo(translation.source(), 1);
        }
        ArrayList<ObjectIntImmutablePair<TranslationSource>> computedList = new ArrayList<>();
        for (Object2IntMap.Entry<TranslationSource> entry : counts.object2IntEntrySet()) {
            computedList.add(new ObjectIntImmutablePair<>(entry.getKey(), entry.getIntValue()));
        }
        // Negating the count turns the ascending comparator into a descending order.
        computedList.sort(Comparator.comparingInt(a -> -a.rightInt()));
        return computedTranslationSourceUseCounts = computedList;
    }

    /**
     * Lists every source defining each key in insertion order, repeats included. Lists start
     * immutable through List.of for one or two entries and are copied into an ArrayList when a
     * third arrives, since List.of lists reject add.
     */
    public Map<String, List<TranslationSource>> getTranslationDefinitionSources() {
        if(computedTranslationDefinitionSources != null)
            return computedTranslationDefinitionSources;
        HashMap<String, List<TranslationSource>> sources = new HashMap<>();
        for(TranslationInfo translation : knownTranslations) {
            List<TranslationSource> content = sources.get(translation.key());
            if(content == null) {
                content = List.of(translation.source());
            } else if(content.size() == 1) {
                content = List.of(content.get(0), translation.source());
            } else {
                if(content.size() == 2)
                    content = new ArrayList<>(content);
                content.add(translation.source());
            }
            sources.put(translation.key(), content);
        }
        return computedTranslationDefinitionSources = sources;
    }

    /**
     * Same layout as the definition sources but holding namespaces; a namespace appears once per
     * entry, so repeats are kept.
     */
    public Map<String, List<String>> getTranslationDefinitionNamespaces() {
        if(computedTranslationDefinitionNamespaces != null)
            return computedTranslationDefinitionNamespaces;
        HashMap<String, List<String>> namespaces = new HashMap<>();
        for(TranslationInfo translation : knownTranslations) {
            List<String> content = namespaces.get(translation.key());
            if(content == null) {
                content = List.of(translation.namespace());
            } else if(content.size() == 1) {
                content = List.of(content.get(0), translation.namespace());
            } else {
                if(content.size() == 2)
                    content = new ArrayList<>(content);
                content.add(translation.namespace());
            }
            namespaces.put(translation.key(), content);
        }
        return computedTranslationDefinitionNamespaces = namespaces;
    }

    /**
     * When several entries share a key, the one added last wins.
     */
    public Map<String, String> getTranslationMap() {
        if(computedTranslationMap != null)
            return computedTranslationMap;
        HashMap<String, String> values = new HashMap<>();
        for(TranslationInfo translation : knownTranslations) {
            values.put(translation.key(), translation.value());
        }
        return computedTranslationMap = values;
    }

    /**
     * Keys on the pair of source and key, and the last entry for a pair wins; because
     * ResourcePackSource compares by pack id, a new record for the same pack finds the stored
     * value.
     */
    public Map<ObjectObjectImmutablePair<TranslationSource, String>, String> getSourceTranslationMap() {
        if(computedSourceTranslationMap != null)
            return computedSourceTranslationMap;
        HashMap<ObjectObjectImmutablePair<TranslationSource, String>, String> values = new HashMap<>();
        for(TranslationInfo translation : knownTranslations) {
            values.put(new ObjectObjectImmutablePair<>(translation.source(), translation.key()), translation.value());
        }
        return computedSourceTranslationMap = values;
    }

    public String getTranslation(String key, String defaultValue) {
        return getTranslationMap().getOrDefault(key, defaultValue);
    }

    /**
     * A null source falls back to the source-independent map.
     */
    public String getTranslation(TranslationSource source, String key, String defaultValue) {
        if(source == null) {
            return getTranslation(key, defaultValue);
        }
        return getSourceTranslationMap().getOrDefault(new ObjectObjectImmutablePair<>(source, key), defaultValue);
    }

    /**
     * Must follow every change to the list, or the getters keep returning stale views.
     */
    private void markTranslationsDirty() {
        computedTranslationSourceUseCounts = null;
        computedTranslationDefinitionSources = null;
        computedTranslationDefinitionNamespaces = null;
        computedTranslationMap = null;
        computedSourceTranslationMap = null;
    }

    public void addTranslation(TranslationInfo info) {
        knownTranslations.add(info);
        markTranslationsDirty();
    }

    public void reset() {
        knownTranslations.clear();
        markTranslationsDirty();
    }

}
