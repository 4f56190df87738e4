/*
 * After each title screen draw, once the fade-in is more than 95% done, starts one background
 * update check per run of the game. If it reports a version that differs from MOD_VERSION, a
 * notification is scheduled on the client thread.
 */
package dev.solrarix.eplt.mixin;

import dev.solrarix.eplt.LanguageTranslatorMod;
import dev.solrarix.eplt.NotificationHandler;
import dev.solrarix.eplt.UpdateChecker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public class TitleScreenMixin {

	@Shadow private boolean fading;
	@Shadow private long fadeInStart;
	@Unique private static boolean requestedVersionInfo = false;

	@Inject(method = "extractRenderState", at = @At("TAIL"))
	public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		// Without fading, progress counts as 1. With fading it is elapsed milliseconds divided by
		// 1000, so 960 ms after fadeInStart gives 0.96, which passes the check.
		float fadeProgress = this.fading ? (float)(Util.getMillis() - this.fadeInStart) / 1000.0F : 1.0F;
		if(fadeProgress > 0.95) {
			if(!requestedVersionInfo) {
				new Thread(() -> {
					String version = UpdateChecker.getNewestVersion();
					if(version != null && !version.equals(LanguageTranslatorMod.MOD_VERSION)) {
						// The lookup runs on its own thread, so showing the notification is handed
						// back to the client through schedule.
						Minecraft.getInstance().schedule(() -> NotificationHandler.showNotification(
								Component.translatable("eplt.notification.new_version_available.title"),
								Component.translatable("eplt.notification.new_version_available.description", LanguageTranslatorMod.MOD_VERSION, version)
						));
					}
				}).start();
			}
			requestedVersionInfo = true;
		}
	}

}
