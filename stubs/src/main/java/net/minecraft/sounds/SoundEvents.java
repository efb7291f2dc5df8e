// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents (the sound the mod plays; its name is not known).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_215771_ = new SoundEvent("f_215771_");
}
