/*
 * Marks 30% of newly created withers of type EntityType.f_20496_, on a level whose f_46443_ flag
 * is false, as isSoulWither, with the f_22276_ base value and m_21153_ both 250 and a soul
 * texture.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WitherOnSpawn {
	@SubscribeEvent
	public static void onSpawn(EntityJoinLevelEvent event) {
		if (!event.loadedFromDisk() && !event.getLevel().f_46443_ && event.getEntity() instanceof WitherBoss wither && wither.m_6095_() == EntityType.f_20496_) {
				// Through the else branch every new wither gets attack0Cooldown set to 0, but only
				// soul withers also get attack1Cooldown.
				if (Math.random() < 0.3) {
					wither.getPersistentData().m_128379_("isSoulWither", true);
					wither.getPersistentData().m_128405_("attack0Cooldown", 0);
					wither.getPersistentData().m_128405_("attack1Cooldown", 0);
					wither.m_21051_(Attributes.f_22276_).m_22100_(250);
					wither.m_21153_(250);
					if (wither instanceof ILivingData data) data.setTexture("custom_mobs:textures/entities/soul_wither.png");
				} else wither.getPersistentData().m_128405_("attack0Cooldown", 0);
			}
	}
}
