/*
 * Runs a two-counter attack for zombies of type EntityType.f_20501_ flagged isVomiting.
 * vomitCooldown counts down each tick, and once it is zero a target within 8 blocks restarts it
 * and opens a vomitingTime window. While vomitingTime is positive, five points stepping forward
 * along the look vector hit nearby living entities and emit particles.
 */
package me.alraTia.custom_mobs.events;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class VomitingZombieOnTick {
	@SubscribeEvent
	public static void onTick(LivingEvent.LivingTickEvent event) {
		LivingEntity livingEntity = event.getEntity();
		Level level = livingEntity.m_9236_();
		if (livingEntity instanceof Zombie zombie && zombie.m_6095_() == EntityType.f_20501_ && zombie.getPersistentData().m_128471_("isVomiting")) {
			if (zombie.getPersistentData().m_128451_("vomitCooldown") > 0) {
				zombie.getPersistentData().m_128405_("vomitCooldown", zombie.getPersistentData().m_128451_("vomitCooldown") - 1);
			} else {
				if (zombie.m_5448_() != null) {
					LivingEntity target = zombie.m_5448_();
					int blocksAwayFromTarget = Math.abs(zombie.m_146903_() - target.m_146903_()) + Math.abs(zombie.m_146904_() - target.m_146904_()) + Math.abs(zombie.m_146907_() - target.m_146907_());
					if (blocksAwayFromTarget < 8) {
						// nextInt bounds are exclusive, so the cooldown is 200 to 299 ticks and
						// vomiting lasts 60 to 99. vomitingTime is checked below in the same tick,
						// so the attack starts at once.
						zombie.getPersistentData().m_128405_("vomitCooldown", new Random().nextInt(200, 300));
						zombie.getPersistentData().m_128405_("vomitingTime", new Random().nextInt(60, 100));
					}
				}
			}

			if (zombie.getPersistentData().m_128451_("vomitingTime") > 0) {
				zombie.getPersistentData().m_128405_("vomitingTime", zombie.getPersistentData().m_128451_("vomitingTime") - 1);
				for (int i = 0; i < 5; i++) {
					// Step i moves i*0.5 along the look vector and drops i*0.3. For example, i=4
					// is 2 ahead and 1.2 lower, with a box of ±0.8 and 12 particles; i=0 has a
					// zero-size box and no particles.
					double x = zombie.m_20185_() + zombie.m_20154_().f_82479_ * (i*0.5);
					double y = zombie.m_20186_() + (zombie.m_20192_() * 0.9) - zombie.m_20154_().f_82480_ - (i * 0.3);
					double z = zombie.m_20189_() + zombie.m_20154_().f_82481_ * (i*0.5);

					// Flooring before the int cast rounds negative coordinates down (-0.5 gives
					// -1, not 0). When m_280296_ is true the handler returns, skipping the farther
					// points this tick.
					if (level.m_8055_(new BlockPos((int)Math.floor(x), (int)Math.floor(y),(int)Math.floor(z))).m_280296_()) return;

					for (LivingEntity entity : level.m_45976_(LivingEntity.class, new AABB(x - (i*0.2), y - (i*0.2), z - (i*0.2), x + (i*0.2), y + (i*0.2), z + (i*0.2)))) {
						if (entity != zombie) {
							entity.m_6469_(zombie.m_9236_().m_269111_().m_269333_(zombie), 2);
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60));
							entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
						}
					}

					if (level instanceof ServerLevel serverLevel) serverLevel.m_8767_(ParticleTypes.f_123753_, x, y, z, i * 3, i * 0.07, i * 0.07, i * 0.07, 0);
				}
			}
		}
	}
}
