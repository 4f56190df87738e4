// Stand-in for Minecraft's ChatComponent: chat messages and their wrapped lines.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class ChatComponent {

    private final Minecraft minecraft;
    private final List<Component> allMessages = new ArrayList<>();
    private final List<FormattedCharSequence> trimmedMessages = new ArrayList<>();

    public ChatComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void addMessage(Component message) {
        allMessages.add(message);
        addMessageToDisplayQueue(message);
    }

    private void addMessageToDisplayQueue(Component message) {
        // This stub uses a fixed 320 width and sets no limit on messages, while Minecraft wraps to
        // the chat width setting and keeps at most 100.
        trimmedMessages.addAll(ComponentRenderUtils.wrapComponents(message, 320, minecraft.font));
    }

    public void refreshTrimmedMessages() {
        trimmedMessages.clear();
        allMessages.forEach(this::addMessageToDisplayQueue);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        trimmedMessages.forEach(line -> graphics.line("chat", line));
    }
}
