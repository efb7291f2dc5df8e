// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attribute: an attribute, by name.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
