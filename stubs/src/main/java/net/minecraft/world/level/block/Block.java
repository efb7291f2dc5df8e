// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Block: a named block, whether it is solid and
// whether it fills its whole cell. Its id is its place in ForgeRegistries.BLOCKS.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    final String name;
    final boolean solid;
    final boolean fullBlock;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, boolean solid, boolean fullBlock) {
        this.name = name;
        this.solid = solid;
        this.fullBlock = fullBlock;
    }

    public static int m_49956_(BlockState state) {
        return ForgeRegistries.BLOCKS.getID(state.getBlock());
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isFullBlock() {
        return fullBlock;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
