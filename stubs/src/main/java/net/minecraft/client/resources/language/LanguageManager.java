// Stand-in for Minecraft's LanguageManager: loads the selected language (always en_us here) on each reload.
package net.minecraft.client.resources.language;

import java.util.List;

import net.minecraft.locale.Language;
import net.minecraft.server.packs.resources.ResourceManager;

public class LanguageManager {

    public void onResourceManagerReload(ResourceManager resourceManager) {
        Language.inject(ClientLanguage.loadFrom(resourceManager, List.of("en_us"), false));
    }
}
