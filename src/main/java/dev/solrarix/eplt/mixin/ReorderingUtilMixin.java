/*
 * Wraps the result of bidirectional reordering: when the input is a Component, the returned
 * sequence is replaced by a TranslatableOrderedText built from that Component and the original
 * result. Any other FormattedText keeps the original result.
 */
package dev.solrarix.eplt.mixin;

import dev.solrarix.eplt.TranslatableOrderedText;

import net.minecraft.client.resources.language.FormattedBidiReorder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FormattedBidiReorder.class)
public class ReorderingUtilMixin {

	@Inject(method = "reorder", at = @At("RETURN"), cancellable = true)
	private static void reorder(FormattedText text, boolean defaultRightToLeft, CallbackInfoReturnable<FormattedCharSequence> cir) {
		if(text instanceof Component t) {
			cir.setReturnValue(new TranslatableOrderedText(t, cir.getReturnValue()));
		}
	}

}
