// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Display: a display entity with a transformation
// (translation, left rotation, scale, right rotation), saved as a compound and loaded from that or from a
// 16-float column-major matrix. BlockDisplay shows a block state, saved as block_state {Name}.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Display extends Entity {
    private float[] translation = {0, 0, 0};
    private float[] leftRotation = {0, 0, 0, 1};
    private float[] scale = {1, 1, 1};
    private float[] rightRotation = {0, 0, 0, 1};

    protected Display(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    protected void defineSynchedData() {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        CompoundTag transformation = new CompoundTag();
        transformation.m_128365_("translation", floats(translation));
        transformation.m_128365_("left_rotation", floats(leftRotation));
        transformation.m_128365_("scale", floats(scale));
        transformation.m_128365_("right_rotation", floats(rightRotation));
        tag.m_128365_("transformation", transformation);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        Tag transformation = tag.m_128423_("transformation");
        if (transformation instanceof ListTag matrix && matrix.size() == 16) {
            translation = new float[]{matrix.m_128775_(12), matrix.m_128775_(13), matrix.m_128775_(14)};
            // Scale is the length of each of the first three columns and both rotations reset to
            // identity; Minecraft decomposes the matrix into both rotations and scale.
            for (int column = 0; column < 3; column++)
                scale[column] = (float) Math.sqrt(square(matrix.m_128775_(column * 4)) + square(matrix.m_128775_(column * 4 + 1)) + square(matrix.m_128775_(column * 4 + 2)));
            leftRotation = new float[]{0, 0, 0, 1};
            rightRotation = new float[]{0, 0, 0, 1};
        } else if (transformation instanceof CompoundTag compound) {
            translation = read(compound, "translation", translation);
            // Only a four-float quaternion list is read; an axis-angle compound, which Minecraft
            // also accepts, keeps the old rotation.
            leftRotation = read(compound, "left_rotation", leftRotation);
            scale = read(compound, "scale", scale);
            rightRotation = read(compound, "right_rotation", rightRotation);
        }
    }

    private static double square(float value) {
        return value * value;
    }

    private static float[] read(CompoundTag tag, String key, float[] fallback) {
        ListTag list = tag.m_128437_(key, 5);
        if (list.size() != fallback.length) return fallback;
        float[] values = new float[list.size()];
        for (int i = 0; i < values.length; i++) values[i] = list.m_128775_(i);
        return values;
    }

    private static ListTag floats(float[] values) {
        ListTag list = new ListTag();
        for (float value : values) list.add(FloatTag.m_128566_(value));
        return list;
    }

    public static class BlockDisplay extends Display {
        private BlockState blockState = Blocks.AIR.m_49966_();

        public BlockDisplay(EntityType<?> type, Level level) {
            super(type, level);
        }

        public BlockState getBlockState() {
            return blockState;
        }

        @Override
        protected void addAdditionalSaveData(CompoundTag tag) {
            super.addAdditionalSaveData(tag);
            CompoundTag state = new CompoundTag();
            // Only the block's name is saved and read back; Minecraft also keeps the state's
            // Properties.
            state.m_128359_("Name", blockState.getBlock().toString());
            tag.m_128365_("block_state", state);
        }

        @Override
        protected void readAdditionalSaveData(CompoundTag tag) {
            super.readAdditionalSaveData(tag);
            if (tag.m_128441_("block_state")) {
                ResourceLocation name = new ResourceLocation(tag.m_128469_("block_state").m_128461_("Name"));
                blockState = ForgeRegistries.BLOCKS.containsKey(name) ? ForgeRegistries.BLOCKS.getValue(name).m_49966_() : Blocks.AIR.m_49966_();
            }
        }
    }
}
