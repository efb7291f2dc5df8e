// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemStack (one item; EMPTY holds air).
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean isEmpty() {
        return item == Items.AIR;
    }

    @Override
    public String toString() {
        return item.toString();
    }
}
