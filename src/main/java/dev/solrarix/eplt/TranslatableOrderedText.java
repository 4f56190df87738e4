/*
 * Wraps a chat component together with its already reordered character sequence, and chooses at
 * render time what a visitor receives. With translation status ON the precomputed sequence is
 * passed through unchanged. Otherwise innerAccept walks the component tree and emits its raw
 * structure: translation keys, bracketed arguments and angle-bracketed siblings, colored by
 * TranslatableTextType when OFF_COLORED is active. While capturing is enabled, each accept also
 * records every translation key reachable in the tree. The FormattedText visits are served by
 * rebuilding a text from whatever accept emits.
 */
package dev.solrarix.eplt;

import java.util.Optional;

import net.minecraft.client.ComponentCollector;
import net.minecraft.client.resources.language.FormattedBidiReorder;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.FormattedCharSink;

public class TranslatableOrderedText implements FormattedCharSequence, FormattedText {

    public final Component text;
    /**
     * Sequence produced by the normal bidi reordering; it is used only when translation status is
     * ON.
     */
    private final FormattedCharSequence computedOrderedText;

    public TranslatableOrderedText(Component text, FormattedCharSequence computedOrderedText) {
        this.text = text;
        this.computedOrderedText = computedOrderedText;
    }

    /**
     * Reorders the component for the current language's default direction and casts the result, so
     * the reorder call must yield this type for the cast to succeed.
     */
    public static TranslatableOrderedText of(Component text) {
        return (TranslatableOrderedText) FormattedBidiReorder.reorder(text, Language.getInstance().isDefaultRightToLeft());
    }

    // Emits the raw structure of a component: translation keys, their [arguments] and <siblings>
    private static int innerAccept(int i, FormattedCharSink visitor, Style style, Object argument) {
        // Returns the index after the last emitted character, so callers chain recursive calls
        // through i. Example: a translatable key a.b with one string argument x and no siblings
        // emits a, ., b, [, x, ] at indices 0 to 5 and returns 6.
        if(argument instanceof Component text) {
            if(text.getContents() instanceof TranslatableContents translatable) {
                String key = translatable.getKey();
                int[] codepoints = key.codePoints().toArray();
                Style translationStyle;
                // In OFF_COLORED mode the key is styled as translated when the overlay has a value
                // for it, and as not translated otherwise; in other modes getCurrentStyle hands
                // back the incoming style unchanged.
                if(LanguageTranslatorMod.translationStatus == TranslationStatus.OFF_COLORED) {
                    boolean isTranslated = LanguageTranslatorMod.languageOverlay != null && LanguageTranslatorMod.languageOverlay.translations().get(key) != null;
                    TranslatableTextType textType = isTranslated ? TranslatableTextType.TRANSLATED : TranslatableTextType.NOT_TRANSLATED;
                    translationStyle = textType.getCurrentStyle(style);
                } else {
                    translationStyle = TranslatableTextType.NOT_TRANSLATED.getCurrentStyle(style);
                }
                for (int codepoint : codepoints) {
                    visitor.accept(i++, translationStyle, codepoint);
                }
                // Arguments are listed between brackets and separated by a comma and a space; a
                // key without arguments gets no brackets at all.
                if(translatable.getArgs().length != 0) {
                    visitor.accept(i++, TranslatableTextType.OTHER.getCurrentStyle(style), '[');
                    Object[] args = translatable.getArgs();
                    for(int t=0;t<args.length;t++) {
                        Object arg = args[t];
                        if(arg instanceof Component innerText) {
                            // A component argument gets its own style merged onto the surrounding
                            // one, then is recolored as a literal before recursing.
                            i = innerAccept(i, visitor, TranslatableTextType.LITERAL.getCurrentStyle(innerText.getStyle().applyTo(style)), innerText);
                        } else {
                            i = innerAccept(i, visitor, style, arg);
                        }
                        if (t != args.length - 1) {
                            visitor.accept(i++, TranslatableTextType.OTHER.getCurrentStyle(style), ',');
                            visitor.accept(i++, TranslatableTextType.OTHER.getCurrentStyle(style), ' ');
                        }
                    }
                    visitor.accept(i++, TranslatableTextType.OTHER.getCurrentStyle(style), ']');
                }
            } else {
                // Non-translatable content is flattened to its own plain string without siblings,
                // which are handled below, and emitted as literal characters.
                String string = text.plainCopy().setStyle(text.getStyle()).getString();
                int[] codepoints = string.codePoints().toArray();
                for (int codepoint : codepoints) {
                    visitor.accept(i++, TranslatableTextType.LITERAL.getCurrentStyle(style), codepoint);
                }
            }

            if(!text.getSiblings().isEmpty()) {
                visitor.accept(i++, TranslatableTextType.OTHER.getCurrentStyle(style), '<');
                int j=0;
                for(Component sibling : text.getSiblings()) {
                    // Siblings that are not translatable and hold only whitespace are dropped; j
                    // counts only emitted siblings, so no separator is placed before the first
                    // one.
                    if(!(sibling.getContents() instanceof TranslatableContents) && sibling.getString().trim().isEmpty()) {
                        continue;
                    }
                    if(j != 0) {
                        visitor.accept(i++, TranslatableTextType.OTHER.getCurrentStyle(style), ',');
                        visitor.accept(i++, TranslatableTextType.OTHER.getCurrentStyle(style), ' ');
                    }
                    i = innerAccept(i, visitor, TranslatableTextType.LITERAL.getCurrentStyle(sibling.getStyle().applyTo(style)), sibling);
                    j++;
                }
                visitor.accept(i++, TranslatableTextType.OTHER.getCurrentStyle(style), '>');
            }
        } else {
            // Any argument that is not a component is shown through its toString.
            String argumentString = argument.toString();
            int[] codepoints = argumentString.codePoints().toArray();
            for (int codepoint : codepoints) {
                visitor.accept(i++, TranslatableTextType.LITERAL.getCurrentStyle(style), codepoint);
            }
        }
        return i;
    }

    /**
     * Adds the keys of this component, of its component arguments and of all siblings, depth
     * first, to the captured key set.
     */
    public static void captureTranslations(Component text) {
        if(text.getContents() instanceof TranslatableContents translatable) {
            LanguageTranslatorMod.capturedTranslationKeys.add(translatable.getKey());
            for(Object argument : translatable.getArgs()) {
                if (argument instanceof Component innerText) {
                    captureTranslations(innerText);
                }
            }
        }

        for(Component sibling : text.getSiblings()) {
            captureTranslations(sibling);
        }
    }

    @Override
    public boolean accept(FormattedCharSink visitor) {
        if(LanguageTranslatorMod.capturingTranslations) {
            captureTranslations(this.text);
        }
        if(LanguageTranslatorMod.translationStatus == TranslationStatus.ON) {
            return computedOrderedText.accept(visitor);
        } else {
            // The raw view ignores the visitor's return value and always reports completion.
            innerAccept(0, visitor, text.getStyle(), text);
            return true;
        }
    }

    /**
     * Rebuilds a formatted text one code point at a time from whatever accept emits, so it follows
     * the current translation status and runs capture again; the result is rebuilt on each call.
     */
    public FormattedText toStringVisitable() {
        ComponentCollector textCollector = new ComponentCollector();
        this.accept((i, style, codePoint) -> {
            textCollector.append(FormattedText.of(Character.toString(codePoint), style));
            return true;
        });
        return textCollector.getResultOrEmpty();
    }

    @Override
    public <T> Optional<T> visit(FormattedText.ContentConsumer<T> visitor) {
        return toStringVisitable().visit(visitor);
    }

    @Override
    public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> styledVisitor, Style style) {
        return toStringVisitable().visit(styledVisitor, style);
    }
}
