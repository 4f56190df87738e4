// Stand-in for Minecraft's Screen: a titled page of widgets that takes the keys while open.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen extends AbstractContainerEventHandler {

    protected final Component title;
    protected final Minecraft minecraft;
    protected final Font font;
    private final List<GuiEventListener> children = new ArrayList<>();
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
        this.minecraft = Minecraft.getInstance();
        this.font = minecraft.font;
    }

    @Override
    public List<? extends GuiEventListener> children() {
        return children;
    }

    protected <T extends GuiEventListener> T addWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        children.clear();
        setFocused(null);
        init();
    }

    protected void init() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Escape closes the screen, the focused child gets the key next, and Tab moves the focus on.
     */
    public boolean keyPressed(KeyEvent event) {
        if (event.key() == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        if (super.keyPressed(event)) {
            return true;
        }
        // Tab steps forward even with Shift held, and arrow keys move nothing, where Minecraft's
        // Screen steps back on Shift+Tab and also navigates by arrows.
        if (event.key() == GLFW.GLFW_KEY_TAB && !children.isEmpty()) {
            setFocused(children.get((children.indexOf(getFocused()) + 1) % children.size()));
            return true;
        }
        return false;
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
