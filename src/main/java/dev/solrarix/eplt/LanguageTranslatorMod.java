/*
 * Client entry point and holder of the mod's shared state: the active overlay, the language table
 * used while the language data reloads, translation status, capture flags and keys, and the store
 * of known translation definitions. At startup it registers three key bindings and checks them at
 * the end of every client tick, acting only when no screen is open. loadTranslations reads a
 * pack's en_us.json for each namespace into that store, tagged with the mod or pack it came from.
 * refreshTranslations clears cached rendered text in chat, text displays and signs after any
 * change to translations.
 */
package dev.solrarix.eplt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.mojang.blaze3d.platform.InputConstants;

import dev.solrarix.eplt.gui.LanguagesScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.resource.v1.pack.ModPackResources;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

public class LanguageTranslatorMod implements ClientModInitializer {

    /**
     * Resolved during class initialisation; get() throws if no mod with this id is loaded.
     */
    public static final String MOD_VERSION = FabricLoader.getInstance().getModContainer("ep-language-translator").get().getMetadata().getVersion().getFriendlyString();

    public static final Logger LOGGER = LogManager.getLogger();


    /**
     * Non-null only while LanguageDataInterceptor.modifyData runs ClientLanguage.loadFrom.
     */
    public static ClientLanguage languageStaticStorage = null;

    /**
     * Set by LanguageDataStore.useLanguageOverlay; modifyData lays its translations over the
     * existing ones.
     */
    public static LanguageData languageOverlay = null;

    public static KeyMapping.Category modKeyBindCategory;
    public static KeyMapping languagesKeyBinding;
    public static KeyMapping disableTranslationsKeyBinding;
    public static KeyMapping captureTranslationsKeyBinding;

    /**
     * Changes only through toggleTranslationsStatus, which advances it with next().
     */
    public static TranslationStatus translationStatus = TranslationStatus.ON;

    /**
     * Set true by the capture key when no screen is open.
     */
    public static boolean queueTranslationCapture = false;
    public static boolean capturingTranslations = false;

    /**
     * The same live set that the captured-keys and unknown-keys selectors return from
     * includedKeys.
     */
    public static final HashSet<String> capturedTranslationKeys = new HashSet<>();

    // EPLT data lists
    public static final TranslationsDataStore translations = new TranslationsDataStore();

    /**
     * Reapplies the overlay only when data has the same id as the active one; with no active
     * overlay, or a different id, nothing changes.
     */
    public static void updateOverlay(LanguageData data) {
        if(languageOverlay != null && languageOverlay.id().equals(data.id())) {
            LanguageDataStore.useLanguageOverlay(data);
        }
    }

    public static void toggleTranslationsStatus() {
        translationStatus = translationStatus.next();
        refreshTranslations();
    }

    /**
     * Touches client state, so it is meant for the client thread; LanguageDataStore calls it
     * through schedule from its watcher.
     */
    public static void refreshTranslations() {
        Minecraft client = Minecraft.getInstance();

        // Rebuilds the trimmed chat lines from stored messages so chat shows the current
        // translations.
        client.gui.getChat().refreshTrimmedMessages();

        if (client.level != null) {
            for (Entity entity : client.level.entitiesForRendering()) {
                if (entity instanceof Display.TextDisplay textDisplay) {
                    // Drops the text display's cached content so it no longer holds text built
                    // from the old translations.
                    textDisplay.clientDisplayCache = null;
                }
            }

            // Walks the client chunk storage array directly; empty slots are null and are skipped.
            AtomicReferenceArray<LevelChunk> chunks = client.level.getChunkSource().storage.chunks;
            for (int i = 0; i < chunks.length(); i++) {
                LevelChunk chunk = chunks.get(i);
                if (chunk != null) {
                    chunk.getBlockEntities().values().forEach(x -> {
                        if (x instanceof SignBlockEntity sign) {
                            // Both faces of each sign are cleared, since either can show
                            // translated text.
                            sign.getFrontText().renderMessages = null;
                            sign.getBackText().renderMessages = null;
                        }
                    });
                }
            }

        }
    }

    @Override
    public void onInitializeClient() {
        // All three bindings share the category with identifier "eplt:main".
        modKeyBindCategory = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("eplt", "main"));

        languagesKeyBinding = KeyMappingHelper.registerKeyMapping( new KeyMapping( // Language keybind
                "key.eplt.languages",
                InputConstants.Type.KEYSYM, // the type will be KEYSYM for keyboard, MOUSE for mouse.
                GLFW.GLFW_KEY_N, // keybind code
                modKeyBindCategory
        ));

        disableTranslationsKeyBinding = KeyMappingHelper.registerKeyMapping( new KeyMapping( // Disable translations keybind
                "key.eplt.disable_translations",
                InputConstants.Type.KEYSYM, // the type will be KEYSYM for keyboard, MOUSE for mouse.
                GLFW.GLFW_KEY_M, // keybind code
                modKeyBindCategory
        ));

        captureTranslationsKeyBinding = KeyMappingHelper.registerKeyMapping( new KeyMapping( // Capture translations keybind
                "key.eplt.capture_translations",
                InputConstants.Type.KEYSYM, // the type will be KEYSYM for keyboard, MOUSE for mouse.
                GLFW.GLFW_KEY_K, // keybind code
                modKeyBindCategory
        ));

        // Each while loop drains every click queued since the last tick; clicks made while a
        // screen is open are consumed and ignored.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (languagesKeyBinding.consumeClick()) {
                if(client.screen == null) {
                    // The languages screen is opened with a null parent.
                    client.setScreen(new LanguagesScreen(null));
                }
            }
            while (disableTranslationsKeyBinding.consumeClick()) {
                if(client.screen == null) {
                    toggleTranslationsStatus();
                }
            }
            while (captureTranslationsKeyBinding.consumeClick()) {
                if(client.screen == null) {
                    queueTranslationCapture = true;
                }
            }
        });
    }

    /**
     * Chooses a source tag for the pack. A Fabric mod pack maps to its mod container, and a mod
     * without a container loads nothing. The "vanilla" pack maps to the "minecraft" container,
     * which must exist. Any other pack is tagged as a resource pack.
     */
    public static void loadTranslations(Pack resourcePackProfile) {
        try(PackResources resourcePack = resourcePackProfile.open()) {
            TranslationSource source;

            if(resourcePack instanceof ModPackResources modPackResources) {
                String modId = modPackResources.getFabricModMetadata().getId();

                Optional<ModContainer> modOptional = FabricLoader.getInstance().getModContainer(modId);

                if(!modOptional.isPresent()) {
                    return;
                }

                source = new TranslationSource.ModSource(modOptional.get());
            }else if(resourcePack.packId().equals("vanilla")) {
                Optional<ModContainer> modOptional = FabricLoader.getInstance().getModContainer("minecraft");

                if(!modOptional.isPresent()) {
                    throw new RuntimeException("'Minecraft' mod not found in mod list");
                }

                source = new TranslationSource.ModSource(modOptional.get());
            }else {
                source = new TranslationSource.ResourcePackSource(resourcePackProfile);
            }

            // Only lang/en_us.json is read in each namespace; a read or parse error is logged for
            // that namespace and the loop moves on to the next.
            for(String namespace : resourcePack.getNamespaces(PackType.CLIENT_RESOURCES)) {
                try {
                    IoSupplier<InputStream> inputStreamSupplier = resourcePack.getResource(PackType.CLIENT_RESOURCES, Identifier.fromNamespaceAndPath(namespace, "lang/en_us.json"));
                    if (inputStreamSupplier != null) {
                        try (InputStream is = inputStreamSupplier.get()) {
                            // Decoded with the platform default charset.
                            JsonObject json = new Gson().fromJson(new String(is.readAllBytes()), JsonObject.class);
                            loadJsonTranslations(namespace, json, source);
                        }
                    }
                }catch(IOException | JsonParseException e) {
                    LOGGER.error("Failed to load translations for namespace '{}' in pack '{}'", namespace, resourcePack.packId(), e);
                }
            }
        }
    }

    /**
     * Keeps only string values; objects, arrays, numbers and booleans are skipped. For example,
     * {"a":"A","b":1} adds only "a".
     */
    public static void loadJsonTranslations(String namespace, JsonObject object, TranslationSource source) {

        for(var entry : object.asMap().entrySet()) {
            String k = entry.getKey();
            JsonElement v = entry.getValue();
            if(!v.isJsonPrimitive()) {
                continue;
            }
            JsonPrimitive primitive = v.getAsJsonPrimitive();
            if (!primitive.isString()) {
                continue;
            }

            translations.addTranslation(new TranslationInfo(namespace, k, v.getAsString(), source));

        }
    }

}
