/*
 * Adds a synced scale factor (default 1) and a texture string (default empty) to every
 * LivingEntity, reachable through ILivingData and stored under "scale" and "texture". A scale
 * change calls m_6210_ both in the setter and whenever the synced value updates. The dimension and
 * eye-height hooks multiply their results by the scale. ScaleAndTextureMixin reads both values
 * when rendering to resize the model and swap its texture.
 */
package me.alraTia.custom_mobs.mixins;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingMixin implements ILivingData {
    @Unique
    private static final EntityDataAccessor<Float> SCALE = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    @Unique
    private static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135030_);

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void onDefineData(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object)this;
        entity.m_20088_().m_135372_(SCALE, 1f);
        entity.m_20088_().m_135372_(TEXTURE, "");
    }

    /**
     * Because this runs on every synced change, a scale that arrives through sync also reaches
     * m_6210_, not only one set through setScaleValue.
     */
    @Inject(method = "onSyncedDataUpdated", at = @At("TAIL"))
    private void onDataUpdate(EntityDataAccessor<?> key, CallbackInfo ci) {
        if (SCALE.equals(key)) {
            ((LivingEntity) (Object)this).m_6210_();
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void onSave(CompoundTag tag, CallbackInfo ci) {
        tag.m_128350_("scale", this.getScaleValue());
        tag.m_128359_("texture", this.getTexture());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void onLoad(CompoundTag tag, CallbackInfo ci) {
        // Keys that are absent keep the defaults from onDefineData.
        if (tag.m_128441_("scale")) this.setScaleValue(tag.m_128457_("scale"));
        if (tag.m_128441_("texture")) this.setTexture(tag.m_128461_("texture"));
    }

    /**
     * A scale of exactly 1 leaves the result untouched. Any other value passes the returned
     * dimensions through m_20388_ with that scale, for example 2 for a doubled mob.
     */
    @Inject(method = "getDimensions", at = @At("RETURN"), cancellable = true)
    private void onGetDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        float scale = this.getScaleValue();
        if (scale != 1.0F) {
            EntityDimensions original = cir.getReturnValue();
            cir.setReturnValue(original.m_20388_(scale));
        }
    }

    /**
     * Before getEyeHeight runs, its dimensions argument goes through m_20388_ with 1/scale, and
     * onGetEyeHeight later multiplies the result by scale. With scale 2, the method body sees the
     * argument halved and its result is then doubled.
     */
    @ModifyVariable(method = "getEyeHeight", at = @At("HEAD"), argsOnly = true)
    private EntityDimensions onGetEyeHeightDimensions(EntityDimensions dimensions) {
        float scale = this.getScaleValue();
        return scale != 1.0F ? dimensions.m_20388_(1.0F / scale) : dimensions;
    }

    @Inject(method = "getEyeHeight", at = @At("RETURN"), cancellable = true)
    private void onGetEyeHeight(Pose pose, EntityDimensions dimensions, CallbackInfoReturnable<Float> cir) {
        float scale = this.getScaleValue();
        if (scale != 1.0F) {
            float original = cir.getReturnValue();
            cir.setReturnValue(original * scale);
        }
    }

    /**
     * Besides storing the value, the setter calls m_6210_ at once, so the change applies without
     * waiting for a sync update.
     */
    @Override
    public void setScaleValue(float value) {
        LivingEntity livingEntity = (LivingEntity) (Object)this;
        livingEntity.m_20088_().m_135381_(SCALE, value);
        livingEntity.m_6210_();
    }

    @Override
    public float getScaleValue() {
        LivingEntity livingEntity = (LivingEntity) (Object)this;
        return livingEntity.m_20088_().m_135370_(SCALE);
    }

    @Override
    public void setTexture(String value) {
        LivingEntity livingEntity = (LivingEntity) (Object)this;
        livingEntity.m_20088_().m_135381_(TEXTURE, value);
    }

    @Override
    public String getTexture() {
        LivingEntity livingEntity = (LivingEntity) (Object)this;
        return livingEntity.m_20088_().m_135370_(TEXTURE);
    }
}
