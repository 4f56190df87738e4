// Stand-in for Minecraft's Tooltip: a message shown under the pointer, its lines cached once made.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.Nullable;

public class Tooltip {

    private final Component message;
    @Nullable
    private List<FormattedCharSequence> cachedTooltip;

    private Tooltip(Component message) {
        this.message = message;
    }

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }

    public List<FormattedCharSequence> toCharSequence(Minecraft minecraft) {
        if (cachedTooltip == null) {
            // This gives the whole message as one unwrapped line, whereas Minecraft's Tooltip
            // splits it to a fixed width.
            cachedTooltip = List.of(Language.getInstance().getVisualOrder(message));
        }
        return cachedTooltip;
    }
}
