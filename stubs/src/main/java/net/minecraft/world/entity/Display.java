// Stand-in for Minecraft's Display entities: here the text display, which caches its drawn lines.
package net.minecraft.world.entity;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public abstract class Display extends Entity {

    public static class TextDisplay extends Display {

        private final Component text;
        // Private in the game; public here as the mod's access widener makes it.
        public CachedInfo clientDisplayCache;

        public TextDisplay(Component text) {
            this.text = text;
        }

        public CachedInfo cacheDisplay(Function<Component, FormattedCharSequence> formatter) {
            if (clientDisplayCache == null) {
                // One line here; the game splits the text to the display's line width.
                clientDisplayCache = new CachedInfo(List.of(formatter.apply(text)));
            }
            return clientDisplayCache;
        }

        public record CachedInfo(List<FormattedCharSequence> lines) {
        }
    }
}
