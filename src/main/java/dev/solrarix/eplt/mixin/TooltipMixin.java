/*
 * Clears a Tooltip's cached lines whenever the global translation status has changed since that
 * tooltip last checked it. This way, toggling translations also affects tooltips that already
 * exist.
 */
package dev.solrarix.eplt.mixin;

import dev.solrarix.eplt.LanguageTranslatorMod;
import dev.solrarix.eplt.TranslationStatus;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Tooltip.class)
public class TooltipMixin {

	@Shadow
	@Nullable
	private List<FormattedCharSequence> cachedTooltip;

	@Unique
	private TranslationStatus lastTranslationStatus = LanguageTranslatorMod.translationStatus;

	@Inject(method = "toCharSequence", at = @At("HEAD"))
	public void getLines(Minecraft minecraft, CallbackInfoReturnable<List<FormattedCharSequence>> cir) {
		if(lastTranslationStatus != LanguageTranslatorMod.translationStatus) {
			lastTranslationStatus = LanguageTranslatorMod.translationStatus;
			// Clearing the cache before the original method runs makes that method rebuild the
			// lines.
			cachedTooltip = null;
		}
	}

}
