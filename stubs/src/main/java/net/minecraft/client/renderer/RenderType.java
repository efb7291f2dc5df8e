// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderType: how an entity is drawn, by its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType(texture);
    }
}
