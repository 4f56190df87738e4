// Stand-in for Minecraft's ComponentRenderUtils: wraps a chat message into lines.
package net.minecraft.client.gui.components;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.ComponentCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class ComponentRenderUtils {

    private static final FormattedCharSequence INDENT = FormattedCharSequence.forward(" ", Style.EMPTY);

    /**
     * The message is flattened to styled text first, so its lines keep the translation of the
     * time they were made.
     */
    public static List<FormattedCharSequence> wrapComponents(FormattedText message, int maxWidth, Font font) {
        ComponentCollector collector = new ComponentCollector();
        message.visit((style, text) -> {
            // Minecraft also strips § formatting codes from each run; this keeps them.
            collector.append(FormattedText.of(text, style));
            return Optional.empty();
        }, Style.EMPTY);
        List<FormattedCharSequence> lines = new ArrayList<>();
        font.getSplitter().splitLines(collector.getResultOrEmpty(), maxWidth, Style.EMPTY, (line, wrapped) -> {
            FormattedCharSequence sequence = Language.getInstance().getVisualOrder(line);
            lines.add(wrapped ? FormattedCharSequence.composite(INDENT, sequence) : sequence);
        });
        return lines.isEmpty() ? Lists.newArrayList(FormattedCharSequence.EMPTY) : lines;
    }
}
