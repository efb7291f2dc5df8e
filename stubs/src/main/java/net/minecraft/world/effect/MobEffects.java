// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects (the effects the mod names).
package net.minecraft.world.effect;

/**
 * These are bare named records; Minecraft's effects also carry a category and a colour.
 */
public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19599_ = new MobEffect("mining_fatigue");
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance");
    public static final MobEffect f_19609_ = new MobEffect("invisibility");
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    public static final MobEffect f_19614_ = new MobEffect("poison");
}
