/*
 * Renderer hooks that read ILivingData from each living entity being drawn. Before the renderer's
 * own scale step, the entity's scale factor is handed to m_85841_ on the pose stack. When the
 * render type is chosen, a non-empty texture that the resource manager can find replaces it with
 * RenderType.m_110458_ built from that texture.
 */
package me.alraTia.custom_mobs.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntityRenderer.class)
public abstract class ScaleAndTextureMixin<T extends LivingEntity, M extends EntityModel<T>> {

    @Inject(method = "scale", at = @At("HEAD"))
    protected void onScale(LivingEntity livingEntity, PoseStack poseStack, float partialTickTime, CallbackInfo ci) {
        if(livingEntity instanceof ILivingData livingEntityData){
            float scale = livingEntityData.getScaleValue();
            // A zero or negative scale is treated as 1, which leaves the model at its normal size.
            if (scale <= 0) {
                poseStack.m_85841_(1f, 1f, 1f);
            } else {
                poseStack.m_85841_(scale, scale, scale);
            }
        }
    }


    @Inject(method = "getRenderType", at = @At("HEAD"), cancellable = true)
    private void onGetRenderType(T livingEntity, boolean bodyVisible, boolean translucent, boolean glowing, CallbackInfoReturnable<RenderType> cir) {
        if(livingEntity instanceof ILivingData livingEntityData){
            ResourceLocation texture = new ResourceLocation(livingEntityData.getTexture());
            // All three conditions must hold for the override: visible body, non-empty texture,
            // and a present result from the m_213713_ lookup. If any fails, the renderer's own
            // render type stands.
            if (bodyVisible && !livingEntityData.getTexture().equals("") && Minecraft.m_91087_().m_91098_().m_213713_(texture).isPresent()) {
                cir.setReturnValue(RenderType.m_110458_(texture));
            }
        }
    }
}
