/*
 * Turns a queued capture request into a capture that spans one client tick. At the start of the
 * tick, the flag moves from queued to capturing, old keys are cleared and translations are
 * refreshed. At the end of the tick, an open LanguageEditorScreen rebuilds its tooltip and
 * translation list from what was captured, and capturing is switched off.
 */
package dev.solrarix.eplt.mixin;

import dev.solrarix.eplt.LanguageTranslatorMod;
import dev.solrarix.eplt.gui.LanguageEditorScreen;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftClientMixin {

	@Inject(method = "runTick", at = @At("HEAD"))
	public void renderStart(boolean advanceGameTime, CallbackInfo ci) {
		if(LanguageTranslatorMod.queueTranslationCapture) {
			LanguageTranslatorMod.queueTranslationCapture = false;
			LanguageTranslatorMod.capturingTranslations = true;
			LanguageTranslatorMod.capturedTranslationKeys.clear();
			LanguageTranslatorMod.refreshTranslations();
		}
	}

	@Inject(method = "runTick", at = @At("RETURN"))
	public void renderEnd(boolean advanceGameTime, CallbackInfo ci) {
		if(LanguageTranslatorMod.capturingTranslations) {
			if(Minecraft.getInstance().screen instanceof LanguageEditorScreen s) {
				s.updateTooltip();
				s.generateTranslationList();
			}
			LanguageTranslatorMod.capturingTranslations = false;
		}
	}

}
