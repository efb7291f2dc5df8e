// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState (a block with no properties).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
    public boolean m_60795_() {
        return getBlock == Blocks.AIR;
    }

    public boolean m_280296_() {
        return getBlock.isSolid();
    }

    /**
     * Two flags decide here; Minecraft uses the occlusion shape.
     */
    public boolean m_60838_(Level level, BlockPos pos) {
        return getBlock.isSolid() && getBlock.isFullBlock();
    }
}
