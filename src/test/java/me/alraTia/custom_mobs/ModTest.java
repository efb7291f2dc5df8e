package me.alraTia.custom_mobs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;

import org.junit.jupiter.api.BeforeAll;

import standin.ModLoader;

/** What the tests share: the mod loaded as Forge loads it, levels, spawning and ticking. */
abstract class ModTest {
    @BeforeAll
    static void loadMod() {
        // @BeforeAll runs once per test class, so each class loads the mod before its first test.
        ModLoader.load();
    }

    static ServerLevel level(ResourceKey<Level> dimension, String biome) {
        return new ServerLevel(dimension, Biomes.register(biome));
    }

    static ServerLevel level(String biome) {
        return level(Level.OVERWORLD, biome);
    }

    /** Adds the entity to the level standing on the ground at (x, 64, z), as a fresh spawn. */
    static <T extends Entity> T spawn(ServerLevel level, T entity, double x, double z) {
        // The tests rely on y 64 as ground level.
        entity.m_6034_(x, 64, z);
        level.m_7967_(entity);
        return entity;
    }

    /** Spawns count entities of the type, made by its constructor, side by side. */
    static <T extends Entity> List<T> spawnMany(ServerLevel level, BiFunction<EntityType<T>, Level, T> constructor, EntityType<T> type, int count) {
        List<T> spawned = new ArrayList<>();
        // Entities are spaced 4 apart along x so none overlap; 200 of them span x 0 to 796.
        for (int i = 0; i < count; i++) spawned.add(spawn(level, constructor.apply(type, level), i * 4, 0));
        return spawned;
    }

    /**
     * One step is one level.tick(), so the tick counts in the tests are exact.
     */
    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    static String texture(Entity entity) {
        return ((ILivingData) entity).getTexture();
    }
}
