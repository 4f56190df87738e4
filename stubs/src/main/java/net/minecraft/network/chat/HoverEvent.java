// Stand-in for Minecraft's HoverEvent: what hovering a run of text shows (nothing creates one here).
package net.minecraft.network.chat;

public interface HoverEvent {
}
