/*
 * Counts the stunTime persistent value down once per living tick and, while it is positive, passes
 * zeroed velocity to m_20334_ and sets f_19864_.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Stun {
	@SubscribeEvent
	public static void onTick(LivingEvent.LivingTickEvent event) {
		LivingEntity livingEntity = event.getEntity();

		if (livingEntity.getPersistentData().m_128451_("stunTime") > 0) {
			// On the ground all three components are zeroed; otherwise the vertical component from
			// m_20184_ is kept. A stunTime of 3 gives exactly three such ticks.
			if (livingEntity.m_20096_()) livingEntity.m_20334_(0,0,0);
			else livingEntity.m_20334_(0,livingEntity.m_20184_().f_82480_,0);
			livingEntity.f_19864_ = true;
			livingEntity.getPersistentData().m_128405_("stunTime", livingEntity.getPersistentData().m_128451_("stunTime") - 1);
		}
	}
}
