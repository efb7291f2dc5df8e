// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: one biome everywhere, stone below y = 64 and air
// above until a block is set, the entities in it, and a record of the explosions, sounds and level events in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_end"));
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Holder<Biome> biome;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<double[]> explosions = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<int[]> levelEvents = new ArrayList<>();
    public int droppedExperience;

    protected Level(boolean isClientSide, ResourceKey<Level> dimension, ResourceKey<Biome> biome) {
        this.f_46443_ = isClientSide;
        this.dimension = dimension;
        this.biome = new Holder<>(biome);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.m_123342_() < 64 ? Blocks.STONE : Blocks.AIR).m_49966_());
    }

    /**
     * No neighbour updates, and always true; Minecraft returns false when the state is unchanged.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Always empty, unlike Minecraft, which takes the fluid from the block state.
     */
    public FluidState m_6425_(BlockPos pos) {
        return FluidState.EMPTY;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) return false;
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box)) found.add(type.cast(entity));
        return found;
    }

    /**
     * Breaks no blocks, gives no knockback and counts each entity as fully exposed, where
     * Minecraft scales damage by how much of it the blast sees.
     */
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explosions.add(new double[]{x, y, z, radius});
        double reach = radius * 2;
        for (LivingEntity entity : m_45976_(LivingEntity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            double distance = Math.sqrt(Math.pow(entity.m_20185_() - x, 2) + Math.pow(entity.m_20186_() - y, 2) + Math.pow(entity.m_20189_() - z, 2)) / reach;
            if (entity == source || distance > 1) continue;
            double impact = 1 - distance;
            entity.m_6469_(new DamageSource("explosion", source), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
        }
    }

    /**
     * Records only the sound event; Minecraft plays it to nearby players except the one given.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        levelEvents.add(new int[]{type, pos.getX(), pos.m_123342_(), pos.getZ(), data});
    }

    public enum ExplosionInteraction {
        MOB
    }
}
