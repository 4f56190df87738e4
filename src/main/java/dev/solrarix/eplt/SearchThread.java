package dev.solrarix.eplt;

import dev.solrarix.eplt.gui.LanguageEditorEntry;
import dev.solrarix.eplt.gui.LanguageEditorWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.locale.Language;

/**
 * Runs editor searches off the calling thread, keeping at most one tracked thread per data set id.
 */
public class SearchThread {

    private static final HashMap<String, Thread> searchThreads = new HashMap<>();

    /**
     * Executes a search on a new thread, interrupting any previous search for the same data set,
     * and calls the resultCallback when it has finished searching.
     * @param data The data set to search
     * @param widget The widget the result entries belong to
     * @param key Text that the translation key must contain (case-insensitive)
     * @param value Text that the translation value must contain (case-insensitive)
     * @param selector The source to search for
     * @param resultCallback The callback to call when the search has been finished
     */
    public static synchronized void executeSearch(LanguageData data, LanguageEditorWidget widget, String key, String value, ModSourceSelector selector, Consumer<ArrayList<LanguageEditorEntry>> resultCallback) {
        // The callback runs on this new thread, not on the caller's. If anything throws, the
        // exception is swallowed and the callback is never invoked for this search.
        Thread searchThread = new Thread(() -> {
            try {
                ClientLanguage langInstance = (ClientLanguage)Language.getInstance();

                ArrayList<LanguageEditorEntry> result = new ArrayList<>();
                final String lkey = key.toLowerCase();
                final String lvalue = value.toLowerCase();

                // Copied into a new list so that adding included keys below does not modify the
                // cached translation map.
                var entries = new ArrayList<>(LanguageTranslatorMod.translations.getTranslationMap().entrySet());
                Set<String> deprecated = LanguageTranslatorMod.translations.deprecatedTranslations;

                for(String includeEntry : selector.includedKeys()) {
                    // Keys already known to the current language are skipped. The rest use the key
                    // as their own value, so the value filter matches against the key text.
                    if(!langInstance.storage.containsKey(includeEntry)) {
                        entries.add(Map.entry(includeEntry, includeEntry));
                    }
                }

                entries.sort((a, b) -> a.getKey().compareToIgnoreCase(b.getKey()));

                for(var e : entries) {
                    if(selector.shouldShow(e.getKey()) && e.getKey().toLowerCase().contains(lkey) && e.getValue().toLowerCase().contains(lvalue)) {
                        String translation = data.translations().get(e.getKey());

                        // The entry text prefers the data set's own translation, then the selected
                        // source's value, then the entry's value.
                        LanguageEditorEntry entry = new LanguageEditorEntry(widget, data, e.getKey(),
                                translation != null
                                        ? translation
                                        : LanguageTranslatorMod.translations.getTranslation(selector.getSource(), e.getKey(), e.getValue()),
                                deprecated.contains(e.getKey()));
                        // Clearing is only offered when the data set has its own translation for
                        // this key.
                        entry.clearButton.active = translation != null;
                        result.add(entry);
                    }
                }

                synchronized(SearchThread.class) {
                    if(!Thread.currentThread().isInterrupted()) {
                        resultCallback.accept(result);
                    }
                }
            } catch (Exception ignored) {}
        });

        // The method is synchronized, so replacing the map entry and starting the thread happen as
        // one step per call.
        Thread old = searchThreads.remove(data.id());
        if(old != null) {
            old.interrupt();
        }
        searchThreads.put(data.id(), searchThread);
        searchThread.start();
    }

}
