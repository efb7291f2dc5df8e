// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.LivingEntityRenderer: drawing an entity scales
// the pose and picks its render type, by default with the entity type's vanilla texture; an invisible entity gets none.
// No pixels are drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> {
    public RenderType render(T entity, PoseStack poseStack) {
        scale(entity, poseStack, 1.0F);
        return getRenderType(entity, !entity.hasEffect(MobEffects.f_19609_), false, false);
    }

    protected void scale(T entity, PoseStack poseStack, float partialTickTime) {
    }

    /**
     * Ignores translucent and glowing, unlike Minecraft, where either gives a type for a hidden
     * body.
     */
    protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        if (!bodyVisible) return null;
        ResourceLocation type = new ResourceLocation(entity.m_6095_().toString());
        return RenderType.m_110458_(new ResourceLocation(type.getNamespace(), "textures/entity/" + type.getPath() + ".png"));
    }
}
