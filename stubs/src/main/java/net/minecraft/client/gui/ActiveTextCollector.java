// Stand-in for Minecraft's ActiveTextCollector: draws lines of text handed to it.
package net.minecraft.client.gui;

import net.minecraft.util.FormattedCharSequence;

@FunctionalInterface
public interface ActiveTextCollector {

    void accept(TextAlignment alignment, int x, int y, FormattedCharSequence text);
}
