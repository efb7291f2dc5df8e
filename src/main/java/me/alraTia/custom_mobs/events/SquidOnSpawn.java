/*
 * Applies three independent rolls to each newly created squid of type EntityType.f_20480_, not
 * loaded from disk, on a level whose f_46443_ flag is false, so one squid can get any combination
 * of them.
 */
package me.alraTia.custom_mobs.events;

import java.util.Random;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Squid;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SquidOnSpawn {
	@SubscribeEvent
	public static void onSpawn(EntityJoinLevelEvent event) {
		if (!event.loadedFromDisk() && !event.getLevel().f_46443_) {
			if (event.getEntity() instanceof Squid squid && squid.m_6095_() == EntityType.f_20480_ && squid instanceof ILivingData data) {
				// nextFloat(0.5f, 1f) excludes its upper bound, giving a scale from 0.5 to just
				// under 1.
				if (Math.random() < .35) data.setScaleValue(new Random().nextFloat(0.5f, 1f));
			}

			if (event.getEntity() instanceof Squid squid && squid.m_6095_() == EntityType.f_20480_ && squid instanceof ILivingData data) {
				if (Math.random() < .3) data.setTexture("custom_mobs:textures/entities/squid_variant_0.png");
			}

			if (event.getEntity() instanceof Squid squid && squid.m_6095_() == EntityType.f_20480_) {
				// The 13% bloodthirst roll comes last, so its texture and its 1.1 to 1.6 scale
				// replace whatever the earlier rolls set; the f_22276_ base value and m_21153_ are
				// both set to 30.
				if (Math.random() < .13) {
					squid.getPersistentData().m_128379_("isBloodthirst", true);
					squid.m_21051_(Attributes.f_22276_).m_22100_(30);
					squid.m_21153_(30);
					if (squid instanceof ILivingData data) {
						data.setTexture("custom_mobs:textures/entities/bloodthirst_squid.png");
						data.setScaleValue(new Random().nextFloat(1.1f, 1.6f));
					}
				}
			}
		}
	}
}
