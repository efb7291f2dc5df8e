/*
 * When a creeper whose persistent data holds "isBurned" as true dies in a server level, it makes
 * an explosion of radius 2, or 4 when m_7090_ is true. It also spawns particles scaled to that
 * radius and calls m_7311_(100) on every living entity in its bounding box grown by the same
 * radius.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CreeperOnDeath {

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity livingEntity = event.getEntity();

        if(!(livingEntity instanceof Creeper creeper) || !creeper.getPersistentData().m_128471_("isBurned")) return;

        // Every size below is derived from radius times multiplier: 2 gives 40 particles with
        // spread 0.66/1.32/0.66, and 4 gives 80 particles with spread 1.32/2.64/1.32.
        float explosionMultiplier = creeper.m_7090_() ? 2 : 1;
        float explosionRadius = 2.0f;
        if(creeper.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_254849_(creeper, creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_(), explosionRadius * explosionMultiplier, Level.ExplosionInteraction.MOB);
            serverLevel.m_8767_(ParticleTypes.f_123744_, creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_(), (int) (20 * (explosionRadius * explosionMultiplier)), 0.33 * (explosionRadius * explosionMultiplier), 0.66 * (explosionRadius * explosionMultiplier), 0.33 * (explosionRadius * explosionMultiplier), 0);
            // The grown box includes the dying creeper itself, so it receives the same call.
            for(LivingEntity living : serverLevel.m_45976_(LivingEntity.class, creeper.m_20191_().m_82400_(explosionRadius * explosionMultiplier))) {
                living.m_7311_(100);
            }
        }
    }
}
