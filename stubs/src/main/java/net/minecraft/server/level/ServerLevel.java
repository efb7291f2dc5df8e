// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: a level of the given dimension and biome
// that ticks its entities between Forge's level tick events, holds saved data and records the particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension, ResourceKey<Biome> biome) {
        this(dimension, biome, new DimensionDataStorage(new HashMap<>()));
    }

    public ServerLevel(ResourceKey<Level> dimension, ResourceKey<Biome> biome, DimensionDataStorage dataStorage) {
        super(false, dimension, biome);
        this.dataStorage = dataStorage;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    public void addLegacyChunkEntities(Stream<Entity> loaded) {
        loaded.forEach(entity -> {
            if (!MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, true))) entities.add(entity);
        });
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity entity : entities)
            if (!entity.isRemoved() && entity.m_20148_().equals(uuid)) return entity;
        return null;
    }

    public void m_8767_(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Only the particle type is kept; position, count, spread and speed are ignored, whereas
        // Minecraft sends them to nearby players.
        particles.add(type);
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}
