// Stand-in for Minecraft's StringSplitter: cuts text into lines that fit a width.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class StringSplitter {

    /**
     * Lines end at a line break or when the next character would pass the width; a line that
     * continues a cut one is handed on as wrapped.
     */
    public void splitLines(FormattedText text, int maxWidth, Style style, BiConsumer<FormattedText, Boolean> lineConsumer) {
        List<Style> styles = new ArrayList<>();
        List<Integer> codePoints = new ArrayList<>();
        text.visit((runStyle, string) -> {
            string.codePoints().forEach(codePoint -> {
                styles.add(runStyle);
                codePoints.add(codePoint);
            });
            return Optional.empty();
        }, style);
        // Minecraft measures each glyph and breaks at spaces where it can; this cuts at a fixed
        // count of 6 px characters.
        int perLine = Math.max(1, maxWidth / Font.CHARACTER_WIDTH);
        ComponentCollector line = new ComponentCollector();
        int width = 0;
        boolean wrapped = false;
        for (int i = 0; i < codePoints.size(); i++) {
            int codePoint = codePoints.get(i);
            if (codePoint == '\n' || width == perLine) {
                lineConsumer.accept(line.getResultOrEmpty(), wrapped);
                line = new ComponentCollector();
                width = 0;
                wrapped = codePoint != '\n';
                if (codePoint == '\n') {
                    continue;
                }
            }
            line.append(FormattedText.of(Character.toString(codePoint), styles.get(i)));
            width++;
        }
        lineConsumer.accept(line.getResultOrEmpty(), wrapped);
    }
}
