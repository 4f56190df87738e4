/*
 * Decides which translation keys a list shows. Each selector answers shouldShow for a key, gives a
 * label and reports a type tag. Static factories build the variants: one shared selector that
 * shows every key, one per translation source checked against the store's definition sources, one
 * that shows or hides a given key set, one for keys with no known source, and one for captured
 * keys. Only the source variant returns a non-null getSource, and only the unknown and captured
 * variants return the shared captured-key set from includedKeys.
 */
package dev.solrarix.eplt;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;

public abstract class ModSourceSelector {

    public enum SourceSelectorType {
        ALL,
        ONLY_SOME,
        EXCEPT_SOME,
        ONLY_UNKNOWN,
        ONLY_CAPTURED,
        SOURCED
    }

    /**
     * t is a translation key; returns true when the key belongs in the list.
     */
    public abstract boolean shouldShow(String t);

    public abstract Component getText();

    /**
     * The tag of the factory that built the selector, so callers can tell variants apart without
     * instanceof.
     */
    public abstract SourceSelectorType getType();

    /**
     * Default gives a new empty set each call; the captured-keys and unknown-keys selectors return
     * the shared live set of captured keys.
     */
    public HashSet<String> includedKeys() {
        return new HashSet<>();
    }

    /**
     * Non-null only for selectors built by fromSource.
     */
    public TranslationSource getSource() {
        return null;
    }

    /**
     * One stateless instance is shared by every all() call.
     */
    private static final ModSourceSelector ALL_SELECTOR = new ModSourceSelector() {
        @Override
        public boolean shouldShow(String t) {
            return true;
        }

        @Override
        public Component getText() {
            return Component.translatable("eplt.selectors.all");
        }

        @Override
        public SourceSelectorType getType() {
            return SourceSelectorType.ALL;
        }
    };

    public static ModSourceSelector fromSource(TranslationSource source) {
        return new ModSourceSelector() {
            @Override
            public boolean shouldShow(String t) {
                // A key with no recorded sources is never shown; otherwise it is shown if any of
                // its sources equals this one.
                List<TranslationSource> mapping = LanguageTranslatorMod.translations.getTranslationDefinitionSources().get(t);
                if(mapping == null) { return false; }
                for(TranslationSource mSource : mapping) {
                    if(mSource.equals(source)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public Component getText() {
                // Mods are labelled by metadata name and packs by their title; any other source
                // type throws.
                if(source instanceof TranslationSource.ModSource modSource) {
                    return Component.translatable("eplt.selectors.mod", modSource.mod().getMetadata().getName());
                }else if(source instanceof TranslationSource.ResourcePackSource resourcePackSource) {
                    return Component.translatable("eplt.selectors.resource_pack", resourcePackSource.pack().location().title());
                }else {
                    throw new IllegalStateException("Unknown translation source: " + source);
                }
            }

            @Override
            public SourceSelectorType getType() {
                return SourceSelectorType.SOURCED;
            }

            @Override
            public TranslationSource getSource() {
                return source;
            }
        };
    }

    public static ModSourceSelector all() {
        return ALL_SELECTOR;
    }

    /**
     * The set is kept by reference, so later changes to it change what the selector shows.
     */
    public static ModSourceSelector fromKeys(Component name, Set<String> keys) {
        return new ModSourceSelector() {
            @Override
            public boolean shouldShow(String t) {
                return keys.contains(t);
            }

            @Override
            public Component getText() {
                return name;
            }

            @Override
            public SourceSelectorType getType() {
                return SourceSelectorType.ONLY_SOME;
            }
        };
    }

    /**
     * Shows every key not in keys, including keys with no known source; the set is kept by
     * reference.
     */
    public static ModSourceSelector exceptKeys(Component name, Set<String> keys) {
        return new ModSourceSelector() {
            @Override
            public boolean shouldShow(String t) {
                return !keys.contains(t);
            }

            @Override
            public Component getText() {
                return name;
            }

            @Override
            public SourceSelectorType getType() {
                return SourceSelectorType.EXCEPT_SOME;
            }
        };
    }

    public static ModSourceSelector onlyUnknownKeys(Component name) {
        return new ModSourceSelector() {
            @Override
            public boolean shouldShow(String t) {
                // Shows a key when the store has no sources for it, whether the key is missing or
                // its list is empty.
                List<TranslationSource> mapping = LanguageTranslatorMod.translations.getTranslationDefinitionSources().get(t);
                return mapping == null || mapping.isEmpty();
            }

            @Override
            public Component getText() {
                return name;
            }

            @Override
            public SourceSelectorType getType() {
                return SourceSelectorType.ONLY_UNKNOWN;
            }

            @Override
            public HashSet<String> includedKeys() {
                return LanguageTranslatorMod.capturedTranslationKeys;
            }
        };
    }

    public static ModSourceSelector onlyCapturedKeys(Component name) {
        return new ModSourceSelector() {
            @Override
            public boolean shouldShow(String t) {
                // Reads the live captured set at each call, so newly captured keys show up without
                // building a new selector.
                return LanguageTranslatorMod.capturedTranslationKeys.contains(t);
            }

            @Override
            public Component getText() {
                return name;
            }

            @Override
            public SourceSelectorType getType() {
                return SourceSelectorType.ONLY_CAPTURED;
            }

            @Override
            public HashSet<String> includedKeys() {
                return LanguageTranslatorMod.capturedTranslationKeys;
            }
        };
    }
}
