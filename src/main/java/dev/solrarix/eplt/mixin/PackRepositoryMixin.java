package dev.solrarix.eplt.mixin;

import dev.solrarix.eplt.LanguageTranslatorMod;

import java.util.Collection;
import java.util.List;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PackRepository.class)
public abstract class PackRepositoryMixin {

	/**
	 * Bound to PackRepository's own method; this abstract declaration never runs.
	 */
	@Shadow
	public abstract Collection<Pack> getSelectedPacks();

	/**
	 * Every resource reload opens the selected packs, so the known translations are read again
	 * from each of them first, bottom pack first, so a higher pack's definition wins.
	 */
	@Inject(method = "openAllSelected", at = @At("HEAD"))
	public void loadTranslations(CallbackInfoReturnable<List<PackResources>> cir) {
		// Cleared first, so keys from packs deselected since the last reload do not linger.
		LanguageTranslatorMod.translations.reset();
		for(Pack pack : getSelectedPacks()) {
			LanguageTranslatorMod.loadTranslations(pack);
		}
	}

}
