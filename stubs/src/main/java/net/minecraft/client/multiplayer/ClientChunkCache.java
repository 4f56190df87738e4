// Stand-in for Minecraft's ClientChunkCache: the loaded chunks around the player.
package net.minecraft.client.multiplayer;

import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.world.level.chunk.LevelChunk;

public class ClientChunkCache {

    // Package-private in the game; public here as the mod's access widener makes it.
    public volatile Storage storage = new Storage();

    // Package-private in the game; public here as the mod's access widener makes it.
    public static final class Storage {

        /**
         * Fixed at nine here; the game sizes this by view distance.
         */
        public final AtomicReferenceArray<LevelChunk> chunks = new AtomicReferenceArray<>(9);
    }
}
