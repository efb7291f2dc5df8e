// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.FrogVariant.
package net.minecraft.world.entity.animal;

/**
 * This holds a name; Minecraft's variant holds a texture location.
 */
public record FrogVariant(String name) {
    public static final FrogVariant f_218185_ = new FrogVariant("temperate");
    public static final FrogVariant f_218186_ = new FrogVariant("warm");
    public static final FrogVariant f_218187_ = new FrogVariant("cold");
}
