// Stand-in for Minecraft's Style: the colour and the click and hover events of a run of text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {

    public static final Style EMPTY = new Style(null, null, null);

    private final Integer color;
    private final ClickEvent clickEvent;
    private final HoverEvent hoverEvent;

    private Style(Integer color, ClickEvent clickEvent, HoverEvent hoverEvent) {
        this.color = color;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    /**
     * The colour as 0xRRGGBB, or null when the style sets none.
     */
    public Integer getColor() {
        // The game returns a TextColor here, not a boxed int.
        return color;
    }

    public ClickEvent getClickEvent() {
        return clickEvent;
    }

    public HoverEvent getHoverEvent() {
        return hoverEvent;
    }

    public Style withColor(ChatFormatting formatting) {
        return withColor(formatting.getColor());
    }

    public Style withColor(int color) {
        return new Style(color & 0xFFFFFF, clickEvent, hoverEvent);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(color, clickEvent, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return new Style(color, clickEvent, hoverEvent);
    }

    /**
     * This style, with what it leaves unset taken from the parent.
     */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color,
                clickEvent != null ? clickEvent : parent.clickEvent,
                hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }
}
