// Stand-in for Minecraft's CommonComponents: the texts many screens share.
package net.minecraft.network.chat;

public class CommonComponents {

    public static final Component GUI_DONE = Component.translatable("gui.done");
    public static final Component GUI_YES = Component.translatable("gui.yes");
    public static final Component GUI_NO = Component.translatable("gui.no");
}
