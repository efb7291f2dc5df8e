// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.biome.Biomes (the biome keys the mod names).
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> f_48202_ = register("plains");
    public static final ResourceKey<Biome> f_48203_ = register("desert");
    public static final ResourceKey<Biome> f_48201_ = register("warped_forest");
    public static final ResourceKey<Biome> f_151784_ = register("dripstone_caves");
    public static final ResourceKey<Biome> f_151785_ = register("lush_caves");

    /**
     * Public here, unlike Minecraft, where it is private; any name makes a key.
     */
    public static ResourceKey<Biome> register(String name) {
        return ResourceKey.create(Registries.f_256952_, new ResourceLocation(name));
    }
}
