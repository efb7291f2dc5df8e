// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntArrayTag.
package net.minecraft.nbt;

/**
 * Record equality compares array identity here, while Minecraft's IntArrayTag compares contents.
 */
public record IntArrayTag(int[] value) implements Tag {
    @Override
    public String toString() {
        return java.util.Arrays.toString(value);
    }

    @Override
    public byte getId() {
        return 11;
    }
}
