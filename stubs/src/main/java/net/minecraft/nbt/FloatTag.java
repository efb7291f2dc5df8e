// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.FloatTag.
package net.minecraft.nbt;

public record FloatTag(float value) implements Tag {
    public static FloatTag m_128566_(float value) {
        return new FloatTag(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public byte getId() {
        return 5;
    }
}
