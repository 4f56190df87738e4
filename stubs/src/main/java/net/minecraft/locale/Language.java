// Stand-in for Minecraft's Language: the current translation table, and text put in display order.
package net.minecraft.locale;

import java.util.Map;

import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public abstract class Language {

    /**
     * The table starts empty, so keys show raw until inject, while Minecraft's starts with its
     * bundled en_us table.
     */
    private static volatile Language instance = new ClientLanguage(Map.of(), false);

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public abstract String getOrDefault(String key, String defaultValue);

    public abstract boolean isDefaultRightToLeft();

    public abstract FormattedCharSequence getVisualOrder(FormattedText text);
}
