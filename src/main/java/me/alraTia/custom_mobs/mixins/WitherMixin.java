/*
 * Gives a wither flagged "isSoulWither" in persistent data a one-time burst at the end of
 * customServerAiStep, only on a ServerLevel. The burst sends particles at the wither's m_20188_
 * height and stores a "stunTime" of 60 in the persistent data of every LivingEntity the level
 * returns for a cube centered there.
 */
package me.alraTia.custom_mobs.mixins;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WitherBoss.class)
public abstract class WitherMixin {
    @Shadow
    public abstract int m_31502_();

    @Inject(method = "customServerAiStep", at = @At("TAIL"))
    private void onCustomServerAiStep(CallbackInfo ci) {
        WitherBoss wither = (WitherBoss) (Object) this;
        if (this.m_31502_() > 0) {
            // m_31502_ must be above 0 and at most 1 after subtracting 1. So the burst runs only
            // on a step where m_31502_ is exactly 1.
            int invulnerableTicks = this.m_31502_() - 1;
            if(invulnerableTicks <= 0){
                if(wither.getPersistentData().m_128471_("isSoulWither")){
                    double x = wither.m_20185_();
                    double y = wither.m_20188_();
                    double z = wither.m_20189_();
                    // This is the half-width of the cube: 7 blocks each way, 14 across.
                    double size = 7;
                    if (wither.m_9236_() instanceof ServerLevel serverLevel) {
                        // 200 particles with zero spread and a speed of 0.2.
                        serverLevel.m_8767_(ParticleTypes.f_123746_, x, y, z, 200, 0, 0, 0, .2);
                        for (LivingEntity livingEntity : serverLevel.m_45976_(LivingEntity.class, new AABB(x-size, y-size, z-size, x+size, y+size, z+size))) {
                            livingEntity.getPersistentData().m_128405_("stunTime", 60);
                        }
                    }
                }
            }
        }
    }
}
