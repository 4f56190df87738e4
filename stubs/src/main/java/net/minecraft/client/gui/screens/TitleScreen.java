// Stand-in for Minecraft's TitleScreen: the screen the game starts on, fading in.
package net.minecraft.client.gui.screens;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

public class TitleScreen extends Screen {

    private boolean fading;
    private long fadeInStart;

    public TitleScreen(boolean fading) {
        super(Component.translatable("narrator.screen.title"));
        this.fading = fading;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (fadeInStart == 0L && fading) {
            fadeInStart = Util.getMillis();
        }
        // Only two unfaded text lines are drawn, where Minecraft's TitleScreen draws the panorama,
        // logo and menu buttons and fades them in.
        graphics.centeredText(font, title, width / 2, 60, -1);
        graphics.text(font, Component.literal("Minecraft " + SharedConstants.getCurrentVersion().name()), 2, height - 10, -1);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }
}
