// Stand-in for Minecraft's ImageButton: a button drawn as a sprite alone.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class ImageButton extends Button {

    private final WidgetSprites sprites;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        super(x, y, width, height, Component.literal(""), onPress);
        this.sprites = sprites;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blitSprite(sprites.get(active, isFocused() || isMouseOver(mouseX, mouseY)), getX(), getY(), width, height);
    }
}
