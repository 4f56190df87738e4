// Stand-in for Minecraft's GuiGraphicsExtractor: records what a frame draws as lines of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphicsExtractor {

    private final List<String> lines = new ArrayList<>();
    private List<FormattedCharSequence> tooltip = List.of();

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, Language.getInstance().getVisualOrder(text), x, y, color);
    }

    /**
     * The colour argument is dropped, so runs with no colour of their own are recorded uncoloured,
     * where Minecraft draws them in that colour.
     */
    public void text(Font font, FormattedCharSequence text, int x, int y, int color) {
        line("text " + x + " " + y, text);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        FormattedCharSequence sequence = Language.getInstance().getVisualOrder(text);
        text(font, sequence, x - font.width(sequence) / 2, y, color);
    }

    public ActiveTextCollector textRenderer(HoveredTextEffects hoveredTextEffects) {
        return (alignment, x, y, text) -> text(Minecraft.getInstance().font, text, x, y, -1);
    }

    /**
     * A sprite is gui/sprites/PATH.png of its namespace; one no pack holds is marked missing.
     */
    public void blitSprite(Identifier sprite, int x, int y, int width, int height) {
        // Minecraft draws a sprite from the GUI sprite atlas and shows the missing texture for one
        // it lacks, rather than looking up pack files on each draw.
        boolean present = !Minecraft.getInstance().getResourceManager().getResourceStack(Identifier.fromNamespaceAndPath(sprite.namespace(), "textures/gui/sprites/" + sprite.path() + ".png")).isEmpty();
        lines.add("sprite " + x + " " + y + " " + width + " " + height + " " + sprite + (present ? "" : " missing"));
    }

    public void setTooltipForNextFrame(List<FormattedCharSequence> tooltip) {
        this.tooltip = tooltip;
    }

    public List<FormattedCharSequence> getTooltip() {
        return tooltip;
    }

    /**
     * Records one line of the frame: the kind, then the text with each coloured run wrapped
     * &lt;colour&gt;...&lt;/&gt;.
     */
    public void line(String kind, FormattedCharSequence text) {
        StringBuilder line = new StringBuilder(kind).append(' ');
        Integer[] current = {null};
        text.accept((position, style, codePoint) -> {
            if (!Objects.equals(style.getColor(), current[0])) {
                line.append(current[0] != null ? "</>" : "");
                current[0] = style.getColor();
                line.append(current[0] != null ? "<" + colorName(current[0]) + ">" : "");
            }
            line.appendCodePoint(codePoint);
            return true;
        });
        lines.add(line.append(current[0] != null ? "</>" : "").toString());
    }

    private static String colorName(int color) {
        for (ChatFormatting formatting : ChatFormatting.values()) {
            if (formatting.getColor() == color) {
                return formatting.name().toLowerCase();
            }
        }
        return String.format("#%06x", color);
    }

    public List<String> getLines() {
        return lines;
    }

    public enum HoveredTextEffects {
        NONE
    }
}
