// Stand-in for Minecraft's MultiLineLabel: text cut into at most a number of lines.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class MultiLineLabel {

    private final List<FormattedCharSequence> lines;

    private MultiLineLabel(List<FormattedCharSequence> lines) {
        this.lines = lines;
    }

    public static MultiLineLabel create(Font font, int width, int maxLines, Component... texts) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (Component text : texts) {
            lines.addAll(font.split(text, width));
        }
        return new MultiLineLabel(lines.subList(0, Math.min(maxLines, lines.size())));
    }

    public void visitLines(TextAlignment alignment, int x, int y, int lineHeight, ActiveTextCollector output) {
        for (int i = 0; i < lines.size(); i++) {
            output.accept(alignment, x, y + i * lineHeight, lines.get(i));
        }
    }
}
