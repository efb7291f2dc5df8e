/*
 * Rolls traits for each newly added Slime of type f_20526_ on a level whose f_46443_ is false,
 * storing them as persistent-data keys; SlimeOnDeath reads "isContainingOtherMobs".
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Slime;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SlimeOnSpawn {
	@SubscribeEvent
	public static void onSpawn(EntityJoinLevelEvent event) {
		// Entities that loadedFromDisk reports are skipped, so only new ones are rolled.
		if (!event.loadedFromDisk() && !event.getLevel().f_46443_ && event.getEntity() instanceof Slime slime && slime.m_6095_() == EntityType.f_20526_) {
			// The roll is made first, so a slime holding "isCubeFromOtherCube" never gets the 8%
			// mark and always falls through to the 20% roll.
			if (Math.random() < .08 && !slime.getPersistentData().m_128471_("isCubeFromOtherCube")) {
				slime.getPersistentData().m_128379_("isContainingOtherMobs", true);
				slime.m_7839_(6, true);
			}
			else if (Math.random() < .2) {
				// The key is set only when the m_204166_ result at m_20097_ has the
				// poisonous_slime_biome tag; otherwise the roll has no effect.
				if (event.getLevel().m_204166_(slime.m_20097_()).m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("custom_mobs:poisonous_slime_biome")))) {
					slime.getPersistentData().m_128379_("isPoisonous", true);
					if (slime instanceof ILivingData livingData) livingData.setTexture("custom_mobs:textures/entities/poisonous_slime.png");
				}
			}
		}
	}
}
