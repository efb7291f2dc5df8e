// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityDimensions: an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public record EntityDimensions(float width, float height) {
    public EntityDimensions m_20388_(float factor) {
        return new EntityDimensions(width * factor, height * factor);
    }

    public AABB makeBoundingBox(double x, double y, double z) {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }
}
