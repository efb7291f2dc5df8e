// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ShovelItem.
package net.minecraft.world.item;

public class ShovelItem extends Item {
    public ShovelItem(String name) {
        super(name);
    }
}
