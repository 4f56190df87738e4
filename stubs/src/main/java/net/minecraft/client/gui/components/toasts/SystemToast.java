// Stand-in for Minecraft's SystemToast: a title and a description shown for a while.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public class SystemToast {

    private final SystemToastId id;
    private final Component title;
    private final Component message;

    public SystemToast(SystemToastId id, Component title, Component message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    public static void add(ToastManager toastManager, SystemToastId id, Component title, Component message) {
        toastManager.addToast(new SystemToast(id, title, message));
    }

    public long getDisplayTime() {
        return id.displayTime;
    }

    public Component getTitle() {
        return title;
    }

    public Component getMessage() {
        return message;
    }

    public static class SystemToastId {

        public static final SystemToastId PERIODIC_NOTIFICATION = new SystemToastId(10000L);

        private final long displayTime;

        public SystemToastId(long displayTime) {
            this.displayTime = displayTime;
        }
    }
}
