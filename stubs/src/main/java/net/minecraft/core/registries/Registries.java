// Stand-in for Minecraft 1.20.1's net.minecraft.core.registries.Registries (the registry keys the mod and host name).
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class Registries {
    public static final ResourceKey<Biome> f_256952_ = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/biome"));
    public static final ResourceKey<Level> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
}
