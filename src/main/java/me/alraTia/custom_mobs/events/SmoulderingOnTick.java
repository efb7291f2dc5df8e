/*
 * Gives entities whose persistent data has isSmouldering a 5% chance each living tick to emit
 * particles, call m_7311_(40) on the other living entities near them, and step their texture
 * through the three smouldering_wither_skeleton variants.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SmoulderingOnTick {
	@SubscribeEvent
	public static void onTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.getPersistentData().m_128471_("isSmouldering")) {
			if (Math.random() < .05) {

			double x = entity.m_20185_();
			// The point is raised by the ILivingData scale value, so the entity must implement
			// ILivingData or this cast throws; the ServerLevel cast below likewise needs a server
			// level.
			double y = entity.m_20186_() + ((ILivingData)entity).getScaleValue();
			double z = entity.m_20189_();
			double size = 3;

			ServerLevel level = (ServerLevel)entity.m_9236_();
			level.m_8767_(ParticleTypes.f_123756_, x, y, z, 3, 0, 0, 0, 1);

			// The box reaches 3 on each axis around the raised point, a 6-block cube, and the
			// entity itself is skipped.
			for (LivingEntity inRadius : entity.m_9236_().m_45976_(LivingEntity.class, new AABB(x - size, y - size, z - size, x + size, y + size, z + size))) {
				if (inRadius != entity) inRadius.m_7311_(40);
			}

				ILivingData livingData = (ILivingData)entity;

				// advance to the next texture variant, wrapping back to the first
				for (int i = 0; i < 3; i++) {
					// A texture matching none of the three names is left unchanged.
					if (livingData.getTexture().equals("custom_mobs:textures/entities/smouldering_wither_skeleton_"+i+".png")) {
						int nextVariant = i + 1;
						if (nextVariant > 2) nextVariant = 0;
						livingData.setTexture("custom_mobs:textures/entities/smouldering_wither_skeleton_"+nextVariant+".png");
						return;
					}

				}
			}



		}
	}
}
