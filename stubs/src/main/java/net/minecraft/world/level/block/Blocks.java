// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks (the blocks the mod and the host name).
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air", false, false);
    public static final Block STONE = new Block("stone", true, true);
    public static final Block CACTUS = new Block("cactus", true, false);
    public static final Block MAGMA_BLOCK = new Block("magma_block", true, true);
    public static final Block COAL_BLOCK = new Block("coal_block", true, true);
}
