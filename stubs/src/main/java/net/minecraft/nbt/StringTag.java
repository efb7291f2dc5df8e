// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    @Override
    public String toString() {
        return "\"" + value + "\"";
    }

    @Override
    public byte getId() {
        return 8;
    }
}
