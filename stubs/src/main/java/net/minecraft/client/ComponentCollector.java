// Stand-in for Minecraft's ComponentCollector: joins pieces of text into one.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;

public class ComponentCollector {

    private final List<FormattedText> parts = new ArrayList<>();

    public void append(FormattedText part) {
        parts.add(part);
    }

    public FormattedText getResultOrEmpty() {
        return parts.size() == 1 ? parts.get(0) : FormattedText.composite(List.copyOf(parts));
    }
}
