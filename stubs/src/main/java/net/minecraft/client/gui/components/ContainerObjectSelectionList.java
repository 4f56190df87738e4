// Stand-in for Minecraft's ContainerObjectSelectionList: a list whose rows hold widgets of their own.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    /**
     * Minecraft's entry also requires narratables(), but this stub asks only for children().
     */
    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> {

        @Override
        public abstract List<? extends GuiEventListener> children();
    }
}
