/*
 * Steers mobs flagged isSummoned toward the entity whose m_20149_ string equals their
 * connectedWith value, searched within the mob's box inflated by 50. If that entity is a Mob with
 * a target, the summoned mob takes that target instead of moving.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SummonedMobsOnTick {
	@SubscribeEvent
	public static void onTick(LivingEvent.LivingTickEvent event) {
		if (event.getEntity() instanceof Mob mob && mob.getPersistentData().m_128471_("isSummoned")) {
			Level level = mob.m_9236_();
			for (Entity entity : level.m_45976_(Entity.class, mob.m_20191_().m_82400_(50))) {
				if (entity.m_20149_().equals(mob.getPersistentData().m_128461_("connectedWith"))) {
					if (entity instanceof Mob targetMob) {
						if (targetMob.m_5448_() == null) mob.m_21566_().m_6849_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 1);
						else mob.m_6710_(targetMob.m_5448_());
					}
					else mob.m_21566_().m_6849_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 1);
				}
			}
			if (mob instanceof Bee bee) {
				// A summoned bee within 1 of its connected entity has a 0.5% chance per tick to be
				// removed with m_146870_ and add 1 to that entity's beesCount, the counter
				// SkeletonOnSpawn seeds.
				for (Entity entity : level.m_45976_(Entity.class, bee.m_20191_().m_82400_(1))) {
					if (entity.m_20149_().equals(bee.getPersistentData().m_128461_("connectedWith")) && Math.random() < .005) {
						bee.m_146870_();
						entity.getPersistentData().m_128405_("beesCount", entity.getPersistentData().m_128451_("beesCount") + 1);
					}
				}
			}
		}
	}
}
