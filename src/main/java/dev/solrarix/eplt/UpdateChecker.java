package dev.solrarix.eplt;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import net.minecraft.SharedConstants;

public class UpdateChecker {

    /**
     * Asks the update service for the newest version matching the running game version and this
     * mod version. Returns null when the response has ok set to false, or on a URI, network,
     * interrupt or JSON syntax error. Other failures propagate. The service's base address is
     * read from the system property eplt.updateService.
     */
    public static String getNewestVersion() {
        try {
            HttpRequest request = HttpRequest.newBuilder()
                    .GET()
                    .uri(new URI(System.getProperty("eplt.updateService", "https://updates.example") + "/api/v1/version/newest?minecraft_version=" + URLEncoder.encode(SharedConstants.getCurrentVersion().name(), StandardCharsets.UTF_8) + "&mod_version=" + LanguageTranslatorMod.MOD_VERSION))
                    .build();
            // Blocks the calling thread until the response arrives.
            String response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
            JsonObject resp = new Gson().fromJson(response, JsonObject.class);
            if(!resp.get("ok").getAsBoolean()) {
                return null;
            }
            return resp.get("version").getAsString();
        } catch (JsonSyntaxException | URISyntaxException | IOException | InterruptedException e) {
            return null;
        }
    }

}
