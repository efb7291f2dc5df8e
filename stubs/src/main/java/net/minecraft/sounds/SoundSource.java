// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundSource.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE
}
