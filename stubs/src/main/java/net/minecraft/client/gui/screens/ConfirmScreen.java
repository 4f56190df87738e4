// Stand-in for Minecraft's ConfirmScreen: a question answered yes or no (Escape answers no).
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {

    private final BooleanConsumer callback;
    private final Component message;
    private Button yesButton;
    private Button noButton;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void init() {
        yesButton = addWidget(Button.builder(CommonComponents.GUI_YES, button -> callback.accept(true)).pos(width / 2 - 155, height / 6 + 96).size(150, 20).build());
        noButton = addWidget(Button.builder(CommonComponents.GUI_NO, button -> callback.accept(false)).pos(width / 2 + 5, height / 6 + 96).size(150, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.centeredText(font, title, width / 2, 70, -1);
        // The message is one unwrapped line here, where Minecraft's ConfirmScreen wraps it across
        // lines.
        graphics.centeredText(font, message, width / 2, 90, -1);
        yesButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
        noButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        callback.accept(false);
    }
}
