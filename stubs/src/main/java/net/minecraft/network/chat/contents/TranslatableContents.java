// Stand-in for Minecraft's TranslatableContents: a translation key and the arguments of its %s places.
package net.minecraft.network.chat.contents;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class TranslatableContents implements ComponentContents {

    /**
     * Only %s and %% match, so other specifiers stay literal, whereas Minecraft's rejects them and
     * shows the raw translation.
     */
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    /**
     * Looks the key up in the current language on every visit; a missing key shows itself.
     */
    @Override
    public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
        String format = Language.getInstance().getOrDefault(key, key);
        Matcher matcher = FORMAT.matcher(format);
        int start = 0;
        int nextArg = 0;
        Optional<T> result = Optional.empty();
        while (result.isEmpty() && matcher.find()) {
            result = consumer.accept(style, format.substring(start, matcher.start()));
            start = matcher.end();
            if (result.isEmpty() && matcher.group(2).equals("%")) {
                result = consumer.accept(style, "%");
            } else if (result.isEmpty()) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : nextArg++;
                // A missing argument gives empty text, where Minecraft's shows the whole
                // translation unformatted instead.
                Object arg = index < args.length ? args[index] : "";
                result = arg instanceof Component component ? component.visit(consumer, style) : consumer.accept(style, String.valueOf(arg));
            }
        }
        return result.isPresent() ? result : consumer.accept(style, format.substring(start));
    }
}
