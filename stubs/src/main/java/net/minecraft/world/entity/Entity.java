// Stand-in for Minecraft's Entity: something in the world that is not a block.
package net.minecraft.world.entity;

public abstract class Entity {
}
