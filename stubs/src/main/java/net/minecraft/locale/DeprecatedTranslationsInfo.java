// Stand-in for Minecraft's DeprecatedTranslationsInfo: keys the game removed or renamed, from deprecated.json.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public record DeprecatedTranslationsInfo(List<String> removed, Map<String, String> renamed) {

    public static DeprecatedTranslationsInfo loadFromDefaultResource() {
        try (InputStream stream = Language.class.getResourceAsStream("/assets/minecraft/lang/deprecated.json")) {
            return new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), DeprecatedTranslationsInfo.class);
        } catch (IOException | RuntimeException e) {
            return new DeprecatedTranslationsInfo(List.of(), Map.of());
        }
    }
}
