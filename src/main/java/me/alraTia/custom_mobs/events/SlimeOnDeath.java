/*
 * Spawns two mobs, each a Skeleton or Zombie at even odds, where a Slime of type f_20526_ dies in
 * a ServerLevel, if its persistent data holds the "isContainingOtherMobs" key that SlimeOnSpawn
 * sets.
 */
package me.alraTia.custom_mobs.events;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SlimeOnDeath {
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		LivingEntity livingEntity = event.getEntity();
		if (livingEntity instanceof Slime slime && slime.m_6095_() == EntityType.f_20526_ && slime.getPersistentData().m_128471_("isContainingOtherMobs") && slime.m_9236_() instanceof ServerLevel serverLevel) {
			// nextInt's upper bound is exclusive, so nextInt(2, 3) always gives 2; though
			// re-rolled on each pass, the loop runs exactly twice.
			for (int i = 0; i < new Random().nextInt(2, 3); i++) {
				Entity summoned;
				if (Math.random() < .5) {
					summoned = new Skeleton(EntityType.f_20524_, serverLevel);
				}
				else {
					summoned = new Zombie(EntityType.f_20501_, serverLevel);
				}

				summoned.m_146884_(new Vec3(slime.m_20185_(), slime.m_20186_(), slime.m_20189_()));
				serverLevel.m_7967_(summoned);
				// Passes x and z in [-0.3, 0.3) and the middle value in [0, 0.4), each drawn from
				// its own Random.
				summoned.m_20334_(new Random().nextDouble(-0.3, 0.3), new Random().nextDouble(0, 0.4), new Random().nextDouble(-0.3,0.3));
			}
		}
	}
}
