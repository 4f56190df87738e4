/*
 * Builds a language table that layers the active overlay's translations over an existing one, then
 * reloads the game's language data from the resource manager. The merged table is exposed through
 * LanguageTranslatorMod.languageStaticStorage only while that reload runs.
 */
package dev.solrarix.eplt;

import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.ClientLanguage;

public class LanguageDataInterceptor {
    public static ClientLanguage modifyData(ClientLanguage prev) {
        // Copies the previous entries so the overlay's putAll adds to the copy and never to the
        // original; an overlay key that already exists replaces the old text.
        HashMap<String, String> newTranslations = new HashMap<>(prev.storage);
        if (LanguageTranslatorMod.languageOverlay != null) {
            newTranslations.putAll(LanguageTranslatorMod.languageOverlay.translations());
        }
        // Keeps the previous table's right-to-left flag so the merged table reads in the same
        // direction.
        LanguageTranslatorMod.languageStaticStorage = new ClientLanguage(newTranslations, prev.isDefaultRightToLeft());

        // The list of language codes passed is empty, so the result comes from this load and not
        // from the merged map.
        ClientLanguage result = ClientLanguage.loadFrom(Minecraft.getInstance().getResourceManager(), List.of(), prev.isDefaultRightToLeft());

        // Cleared right after the load, so the field is non-null only while loadFrom runs.
        LanguageTranslatorMod.languageStaticStorage = null;

        return result;
    }
}
