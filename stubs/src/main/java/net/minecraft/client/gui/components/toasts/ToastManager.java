// Stand-in for Minecraft's ToastManager: shows each toast until its display time has passed.
package net.minecraft.client.gui.components.toasts;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Util;

public class ToastManager {

    private final Map<SystemToast, Long> shownSince = new LinkedHashMap<>();

    public void addToast(SystemToast toast) {
        shownSince.put(toast, Util.getMillis());
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        shownSince.entrySet().removeIf(shown -> Util.getMillis() - shown.getValue() > shown.getKey().id().displayTime());
        // Every toast shows at once as a text line, while Minecraft's draws boxes in limited slots
        // and queues the rest.
        for (SystemToast toast : shownSince.keySet()) {
            Language language = Language.getInstance();
            graphics.line("toast", FormattedCharSequence.composite(language.getVisualOrder(toast.title()),
                    FormattedCharSequence.composite(FormattedCharSequence.forward(" | ", Style.EMPTY), language.getVisualOrder(toast.message()))));
        }
    }
}
