package dev.solrarix.eplt.mixin;

import dev.solrarix.eplt.LanguageDataInterceptor;
import dev.solrarix.eplt.LanguageTranslatorMod;

import java.util.List;

import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * loadFrom is static, so both handlers are static too.
 */
@Mixin(ClientLanguage.class)
public class ClientLanguageMixin {

	/**
	 * The load that LanguageDataInterceptor runs itself yields the merged table it prepared. It
	 * returns here at the head, so it never reaches the interceptor again.
	 */
	@Inject(method = "loadFrom", at = @At("HEAD"), cancellable = true)
	private static void loadStaticStorage(ResourceManager resourceManager, List<String> languages, boolean defaultRightToLeft, CallbackInfoReturnable<ClientLanguage> cir) {
		// While this is non-null, every loadFrom call gets this table, and the vanilla load is
		// skipped.
		if(LanguageTranslatorMod.languageStaticStorage != null) {
			cir.setReturnValue(LanguageTranslatorMod.languageStaticStorage);
		}
	}

	/**
	 * Every other load gets the overlay's translations merged over it.
	 */
	@Inject(method = "loadFrom", at = @At("RETURN"), cancellable = true)
	private static void loadOverlay(ResourceManager resourceManager, List<String> languages, boolean defaultRightToLeft, CallbackInfoReturnable<ClientLanguage> cir) {
		// setReturnValue requires cancellable = true. The vanilla table goes in and the merged
		// table comes out.
		cir.setReturnValue(LanguageDataInterceptor.modifyData(cir.getReturnValue()));
	}

}
