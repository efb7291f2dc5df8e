/*
 * Each living tick, a creeper of type EntityType.f_20558_ flagged isSneaky with a non-null m_5448_
 * target gets effect f_19609_ for 20 ticks while it is far from that target.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SneakyCreeperOnTick {
	@SubscribeEvent
	public static void onTick(LivingEvent.LivingTickEvent event) {
		LivingEntity livingEntity = event.getEntity();

		if (livingEntity.getPersistentData().m_128471_("isSneaky") && livingEntity instanceof Creeper creeper && creeper.m_6095_() == EntityType.f_20558_ && creeper.m_5448_() != null) {
			LivingEntity target = creeper.m_5448_();

			// Distance is the sum of absolute differences of the three integer coordinates, e.g.
			// offsets 5, 2 and 6 give 13, which exceeds 12; the effect is reapplied every tick
			// while the creeper stays that far.
			int blocksAwayFromTarget = Math.abs(creeper.m_146903_() - target.m_146903_()) + Math.abs(creeper.m_146904_() - target.m_146904_()) + Math.abs(creeper.m_146907_() - target.m_146907_());

			if (blocksAwayFromTarget > 12) creeper.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 20, 0));
		}
	}
}
