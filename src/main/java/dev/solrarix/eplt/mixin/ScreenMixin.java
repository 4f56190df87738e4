/*
 * Adds three mod hotkeys to every screen, checked after the screen's own keyPressed has run and
 * only if it did not handle the key. They are ignored in the book editor and while a single-line
 * or multi-line text box has focus, so typing is not taken over. One key opens LanguagesScreen
 * with the current screen as parent, one toggles the translation status, and one queues a
 * translation capture for the start of the next client tick.
 */
package dev.solrarix.eplt.mixin;

import dev.solrarix.eplt.LanguageTranslatorMod;
import dev.solrarix.eplt.gui.LanguageCreateScreen;
import dev.solrarix.eplt.gui.LanguageEditorScreen;
import dev.solrarix.eplt.gui.LanguageExportScreen;
import dev.solrarix.eplt.gui.LanguagesScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Screen.class)
public abstract class ScreenMixin extends AbstractContainerEventHandler {

	@Shadow @Final protected Minecraft minecraft;

	@Inject(method = "keyPressed", at = @At("TAIL"), cancellable = true)
	public void keyPressed(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
		if(!cir.getReturnValueZ()) {
			GuiEventListener focused = getFocused();
			Screen screen = (Screen)(Object)this;
			if(!(screen instanceof BookEditScreen) && !(focused instanceof EditBox) && !(focused instanceof MultiLineEditBox)) {
				if(LanguageTranslatorMod.languagesKeyBinding.matches(event)) {
					// The languages screen is not opened over the mod's own screens or a
					// ConfirmScreen. There the key stays unhandled, and because of the else-if
					// chain the other bindings are not tried for it.
					if(
							!(screen instanceof LanguagesScreen) &&
									!(screen instanceof LanguageCreateScreen) &&
									!(screen instanceof LanguageEditorScreen) &&
									!(screen instanceof LanguageExportScreen) &&
									!(screen instanceof ConfirmScreen)
					) {
						minecraft.setScreen(new LanguagesScreen(screen));
						cir.setReturnValue(true);
					}
				}
				else if(LanguageTranslatorMod.disableTranslationsKeyBinding.matches(event)) {
					LanguageTranslatorMod.toggleTranslationsStatus();
					cir.setReturnValue(true);
				}
				else if(LanguageTranslatorMod.captureTranslationsKeyBinding.matches(event)) {
					LanguageTranslatorMod.queueTranslationCapture = true;
					cir.setReturnValue(true);
				}
			}
		}
	}

}
