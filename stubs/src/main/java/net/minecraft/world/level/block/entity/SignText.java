// Stand-in for Minecraft's SignText: one side of a sign, which caches its drawn lines.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class SignText {

    private final Component[] messages;
    // Private in the game; public here as the mod's access widener makes it.
    public FormattedCharSequence[] renderMessages;

    public SignText(Component... messages) {
        this.messages = messages;
    }

    public FormattedCharSequence[] getRenderMessages(Function<Component, FormattedCharSequence> formatter) {
        // The game also rebuilds this when the filtered setting changes.
        if (renderMessages == null) {
            renderMessages = Arrays.stream(messages).map(formatter).toArray(FormattedCharSequence[]::new);
        }
        return renderMessages;
    }
}
