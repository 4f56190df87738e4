// Stand-in for Minecraft's SystemToast: a title and a description shown for a while.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public record SystemToast(SystemToastId id, Component title, Component message) {

    public static void add(ToastManager toastManager, SystemToastId id, Component title, Component message) {
        toastManager.addToast(new SystemToast(id, title, message));
    }

    public record SystemToastId(long displayTime) {

        public static final SystemToastId PERIODIC_NOTIFICATION = new SystemToastId(10000L);
    }
}
