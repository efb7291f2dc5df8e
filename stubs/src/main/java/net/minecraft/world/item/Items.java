// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items (the items the mod names).
package net.minecraft.world.item;

/**
 * Plain Items here; in Minecraft these are subclasses such as BowItem or SwordItem.
 */
public class Items {
    public static final Item AIR = new Item("air");
    public static final Item f_220216_ = new Item("mud");
    public static final Item f_42386_ = new Item("iron_axe");
    public static final Item f_42411_ = new Item("bow");
    public static final Item f_42420_ = new Item("wooden_sword");
    public static final Item f_42423_ = new Item("wooden_axe");
    public static final Item f_42424_ = new Item("wooden_hoe");
    public static final Item f_42425_ = new Item("stone_sword");
    public static final Item f_42468_ = new Item("iron_helmet");
    public static final Item f_42469_ = new Item("iron_chestplate");
    public static final Item f_42475_ = new Item("diamond_boots");
    public static final Item f_42685_ = new Item("warped_fungus_on_a_stick");
    public static final Item f_42785_ = new Item("bee_nest");
}
