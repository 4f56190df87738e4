// Stand-in for Minecraft's ClientLevel: the world the client shows, its entities and chunks.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class ClientLevel {

    private final List<Entity> entities = new ArrayList<>();
    private final ClientChunkCache chunkSource = new ClientChunkCache();

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public Iterable<Entity> entitiesForRendering() {
        return entities;
    }

    public ClientChunkCache getChunkSource() {
        return chunkSource;
    }
}
