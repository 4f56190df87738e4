/*
 * Hooks the start of the component-wrapping routine. While translations are not ON, it replaces
 * the result: a Component message is wrapped in a TranslatableOrderedText, split to maxWidth, and
 * each line for which the splitter passes true gets INDENT in front. While translations are ON and
 * a capture is running, it only records the message's translations and lets normal wrapping go on.
 */
package dev.solrarix.eplt.mixin;

import com.google.common.collect.Lists;

import dev.solrarix.eplt.LanguageTranslatorMod;
import dev.solrarix.eplt.TranslatableOrderedText;
import dev.solrarix.eplt.TranslationStatus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.ComponentRenderUtils;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ComponentRenderUtils.class)
public abstract class ChatMessagesMixin {
	@Shadow
	@Final
	private static FormattedCharSequence INDENT;

	@Inject(method = "wrapComponents", at = @At("HEAD"), cancellable = true)
	private static void breakRenderedChatMessageLines(FormattedText message, int maxWidth, Font font, CallbackInfoReturnable<List<FormattedCharSequence>> cir) {
		// Messages that are not a Component fall through to the original method unchanged.
		if(LanguageTranslatorMod.translationStatus != TranslationStatus.ON) {
			if(message instanceof Component text) {
				TranslatableOrderedText translatable = new TranslatableOrderedText(text, FormattedCharSequence.EMPTY);

				ArrayList<FormattedCharSequence> list = new ArrayList<>();
				font.getSplitter().splitLines(translatable, maxWidth, Style.EMPTY, (strText, lastLineWrapped) -> {
					FormattedCharSequence orderedText = Language.getInstance().getVisualOrder(strText);
					list.add(lastLineWrapped ? FormattedCharSequence.composite(INDENT, orderedText) : orderedText);
				});

				// An empty split still returns one empty line, so callers never get an empty list.
				cir.setReturnValue(list.isEmpty() ? Lists.newArrayList(FormattedCharSequence.EMPTY) : list);
			}
		}
		else if(LanguageTranslatorMod.capturingTranslations) {
			if(message instanceof Component text) {
				TranslatableOrderedText.captureTranslations(text);
			}
		}
	}
}
