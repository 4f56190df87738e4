// Stand-in for Minecraft's TextAlignment: where a line of text starts.
package net.minecraft.client.gui;

public enum TextAlignment {
    LEFT
}
