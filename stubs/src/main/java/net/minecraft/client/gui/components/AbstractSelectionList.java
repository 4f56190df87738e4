// Stand-in for Minecraft's AbstractSelectionList: a list of rows of one height (no scrolling here).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget implements ContainerEventHandler {

    private final List<E> children = new ArrayList<>();
    private final int itemHeight;
    private E selected;
    private E focused;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.literal(""));
        this.itemHeight = itemHeight;
    }

    @Override
    public List<E> children() {
        return children;
    }

    protected void clearEntries() {
        children.clear();
        selected = null;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    protected int getItemCount() {
        return children.size();
    }

    /**
     * This is always 0 in this stub, so rows never scroll, unlike Minecraft's list, which scrolls
     * with the mouse wheel and its scroll bar.
     */
    public double scrollAmount() {
        return 0;
    }

    protected int scrollBarX() {
        return getRight() - 6;
    }

    public int getRowWidth() {
        return 220;
    }

    public void setSelected(E entry) {
        selected = entry;
    }

    @Override
    public E getFocused() {
        return focused;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFocused(GuiEventListener focused) {
        if (this.focused != null && this.focused != focused) {
            this.focused.setFocused(false);
        }
        this.focused = (E) focused;
    }

    /**
     * Only the row under the pointer is offered the click.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!isMouseOver(event.x(), event.y())) {
            return false;
        }
        for (E entry : List.copyOf(children)) {
            if (entry.isMouseOver(event.x(), event.y()) && entry.mouseClicked(event, doubleClick)) {
                setFocused(entry);
                return true;
            }
        }
        return false;
    }

    /**
     * Rows start 2 px below the top; rows that do not fit above the bottom are not drawn.
     */
    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < children.size(); i++) {
            E entry = children.get(i);
            int top = getY() + 2 - (int) scrollAmount() + i * itemHeight;
            entry.setRectangle(getRowWidth(), itemHeight - 4, getX() + width / 2 - getRowWidth() / 2, top);
            // A row cut by the bottom is skipped whole and its rectangle emptied, so it takes no
            // hover or click. Minecraft instead draws such rows clipped to the list's area.
            if (top + itemHeight - 4 <= getBottom()) {
                entry.extractContent(graphics, mouseX, mouseY, entry.isMouseOver(mouseX, mouseY), partialTick);
            } else {
                entry.setRectangle(0, 0, 0, 0);
            }
        }
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractContainerEventHandler {

        private int x;
        private int y;
        private int width;
        private int height;

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of();
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setRectangle(int width, int height, int x, int y) {
            this.width = width;
            this.height = height;
            this.x = x;
            this.y = y;
        }

        public boolean isMouseOver(double mouseX, double mouseY) {
            return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        }

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);
    }
}
