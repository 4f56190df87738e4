// Stand-in for Minecraft's ClientLanguage: the translation table read from the packs' lang files.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.FormattedCharSequence;

public class ClientLanguage extends Language {

    // Private in the game; public here as the mod's access widener makes it.
    public final Map<String, String> storage;
    private final boolean defaultRightToLeft;

    // Private in the game; public here as the mod's access widener makes it.
    public ClientLanguage(Map<String, String> storage, boolean defaultRightToLeft) {
        this.storage = storage;
        this.defaultRightToLeft = defaultRightToLeft;
    }

    /**
     * Reads lang/CODE.json of every namespace from every pack, bottom pack first, so higher packs
     * win.
     */
    public static ClientLanguage loadFrom(ResourceManager resourceManager, List<String> languages, boolean defaultRightToLeft) {
        Map<String, String> storage = new HashMap<>();
        for (String language : languages) {
            for (String namespace : resourceManager.getNamespaces()) {
                for (IoSupplier<InputStream> resource : resourceManager.getResourceStack(Identifier.fromNamespaceAndPath(namespace, "lang/" + language + ".json"))) {
                    try (InputStream stream = resource.get()) {
                        for (Map.Entry<String, JsonElement> entry : new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), JsonObject.class).entrySet()) {
                            // Values are kept as written here, unlike the game, which rewrites %d
                            // and %f places to %s.
                            storage.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    } catch (IOException | RuntimeException e) {
                        System.err.println("Skipped " + namespace + ":lang/" + language + ".json: " + e);
                    }
                }
            }
        }
        return new ClientLanguage(Map.copyOf(storage), defaultRightToLeft);
    }

    @Override
    public String getOrDefault(String key, String defaultValue) {
        return storage.getOrDefault(key, defaultValue);
    }

    @Override
    public boolean isDefaultRightToLeft() {
        return defaultRightToLeft;
    }

    @Override
    public FormattedCharSequence getVisualOrder(FormattedText text) {
        return FormattedBidiReorder.reorder(text, defaultRightToLeft);
    }
}
