// Stand-in for Minecraft's FormattedBidiReorder: puts text in display order (left to right only here).
package net.minecraft.client.resources.language;

import java.util.Optional;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class FormattedBidiReorder {

    /**
     * The text is visited again on each accept, so it shows the language current at that time.
     */
    public static FormattedCharSequence reorder(FormattedText text, boolean defaultRightToLeft) {
        return sink -> text.visit((style, string) -> FormattedCharSequence.forward(string, style).accept(sink) ? Optional.empty() : Optional.of(false), Style.EMPTY).isEmpty();
    }
}
