// Stand-in for Fabric Loader's launcher (Knot): has the real Mixin library apply the mod's mixins, then starts the game.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Knot {

    public static void main(String[] args) throws Exception {
        // Only a leading --gameDir pair is read, else "run"; Fabric's launcher accepts it
        // anywhere.
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run");
        MixinBootstrap.init();
        InputStreamReader modJson = new InputStreamReader(Knot.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8);
        for (JsonElement config : JsonParser.parseReader(modJson).getAsJsonObject().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        // Mixins are only applied from the DEFAULT phase on, and nothing else moves the environment there.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        ClassLoader loader = new KnotClassLoader(MixinServiceKnot.createTransformer());
        MixinServiceKnot.gameLoader = loader;
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass("net.fabricmc.loader.api.FabricLoader").getMethod("launch", Path.class).invoke(null, gameDir);
        loader.loadClass("net.minecraft.client.Minecraft").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
