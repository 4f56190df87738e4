// Stand-in for Minecraft's Component: contents, a style and sibling components.
package net.minecraft.network.chat;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends FormattedText {

    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    default MutableComponent plainCopy() {
        return new MutableComponent(getContents());
    }

    @Override
    default <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parent) {
        Style style = getStyle().applyTo(parent);
        Optional<T> result = getContents().visit(consumer, style);
        for (Component sibling : getSiblings()) {
            if (result.isPresent()) {
                return result;
            }
            result = sibling.visit(consumer, style);
        }
        return result;
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new PlainTextContents(text));
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }
}
