// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistries: the blocks of the stand-in.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();

    static {
        // Holds only these five blocks, not all of Minecraft's.
        for (Block block : new Block[]{Blocks.AIR, Blocks.STONE, Blocks.CACTUS, Blocks.MAGMA_BLOCK, Blocks.COAL_BLOCK})
            BLOCKS.register(new ResourceLocation(block.toString()), block);
    }
}
