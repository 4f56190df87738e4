/*
 * Maps each part of a rendered translation structure to a color style, which is applied only in
 * the colored mode.
 */
package dev.solrarix.eplt;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

public enum TranslatableTextType {

    LITERAL(Style.EMPTY.withColor(ChatFormatting.AQUA)),
    NOT_TRANSLATED(Style.EMPTY.withColor(ChatFormatting.RED)),
    TRANSLATED(Style.EMPTY.withColor(ChatFormatting.GREEN)),
    STRING_LITERAL(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE)),
    OTHER(Style.EMPTY.withColor(ChatFormatting.GRAY))
    ;

    private final Style style;

    TranslatableTextType(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    /**
     * Outside OFF_COLORED the original style is returned as is; in that mode the type's color
     * replaces it, keeping only the original click and hover events, so formatting such as bold is
     * dropped.
     */
    public Style getCurrentStyle(Style original) {
        if(LanguageTranslatorMod.translationStatus != TranslationStatus.OFF_COLORED)
            return original;
        else
            return style.withClickEvent(original.getClickEvent()).withHoverEvent(original.getHoverEvent());
    }

}
