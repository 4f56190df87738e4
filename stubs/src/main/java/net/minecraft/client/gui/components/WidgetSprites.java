// Stand-in for Minecraft's WidgetSprites: a widget's sprites when active, inactive and highlighted.
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

public record WidgetSprites(Identifier enabled, Identifier disabled, Identifier enabledFocused) {

    public Identifier get(boolean enabled, boolean focused) {
        // No disabled-focused sprite in this stub, unlike the game.
        return !enabled ? disabled : focused ? enabledFocused : this.enabled;
    }
}
