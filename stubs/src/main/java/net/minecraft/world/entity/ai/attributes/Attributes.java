// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attributes (the attributes the mod names).
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health");
    public static final Attribute f_22279_ = new Attribute("movement_speed");
    public static final Attribute f_22281_ = new Attribute("attack_damage");
    public static final Attribute f_22284_ = new Attribute("armor");
}
