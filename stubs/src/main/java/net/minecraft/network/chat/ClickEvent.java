// Stand-in for Minecraft's ClickEvent: what clicking a run of text does (nothing creates one here).
package net.minecraft.network.chat;

public interface ClickEvent {
}
