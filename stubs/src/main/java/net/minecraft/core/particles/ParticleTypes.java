// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes (the types the mod sends; unknown names
// keep their SRG name).
package net.minecraft.core.particles;

/**
 * These are plain named records, not Minecraft's registered particle types, so equal names make
 * equal records.
 */
public class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions("flame");
    public static final ParticleOptions f_123746_ = new ParticleOptions("soul");
    public static final ParticleOptions f_123753_ = new ParticleOptions("item_slime");
    public static final ParticleOptions f_123756_ = new ParticleOptions("lava");
    public static final ParticleOptions f_123779_ = new ParticleOptions("f_123779_");
    public static final ParticleOptions f_123783_ = new ParticleOptions("f_123783_");
    public static final ParticleOptions f_123792_ = new ParticleOptions("f_123792_");
    public static final ParticleOptions f_123796_ = new ParticleOptions("cloud");
    public static final ParticleOptions f_235902_ = new ParticleOptions("f_235902_");
}
