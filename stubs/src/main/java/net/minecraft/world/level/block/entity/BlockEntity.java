// Stand-in for Minecraft's BlockEntity: a block with data of its own.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
