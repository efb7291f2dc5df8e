// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntTag.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public byte getId() {
        return 3;
    }
}
