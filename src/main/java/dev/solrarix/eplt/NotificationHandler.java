package dev.solrarix.eplt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

/**
 * Static helper with no state; each call goes straight to the current client's toast manager.
 */
public class NotificationHandler {

    /**
     * Shows the message as a toast in the game's toast manager. Must run on the client thread.
     */
    public static void showNotification(Component title, Component description) {
        SystemToast.add(Minecraft.getInstance().getToastManager(), SystemToast.SystemToastId.PERIODIC_NOTIFICATION, title, description);
    }

}
