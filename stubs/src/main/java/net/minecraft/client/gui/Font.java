// Stand-in for Minecraft's Font: every character 6 px wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.StringSplitter;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {

    public static final int CHARACTER_WIDTH = 6;

    private final StringSplitter splitter = new StringSplitter();

    public StringSplitter getSplitter() {
        return splitter;
    }

    /**
     * Each code point counts 6 px whatever its glyph or style, while Minecraft sums every glyph's
     * own advance.
     */
    public int width(FormattedCharSequence text) {
        int[] width = {0};
        text.accept((position, style, codePoint) -> {
            width[0] += CHARACTER_WIDTH;
            return true;
        });
        return width[0];
    }

    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        splitter.splitLines(text, maxWidth, Style.EMPTY, (line, wrapped) -> lines.add(Language.getInstance().getVisualOrder(line)));
        return lines;
    }
}
