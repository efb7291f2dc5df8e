/*
 * Rolls random variants for each newly created skeleton of type EntityType.f_20524_, only when the
 * event is not loaded from disk and the level's f_46443_ flag is false, so reloaded skeletons are
 * not rolled again. A 25% texture roll and one main-hand roll come first. Then three biome-based
 * specialisations are tried in order, and the first whose own roll succeeds sets its flags and
 * texture and returns, replacing the earlier texture. Only when none returns does a 10% roll set
 * canRevive.
 */
package me.alraTia.custom_mobs.events;

import java.util.Random;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SkeletonOnSpawn {
	@SubscribeEvent
	public static void onSpawn(EntityJoinLevelEvent event) {
		if (!event.loadedFromDisk() && !event.getLevel().f_46443_ && event.getEntity() instanceof Skeleton skeleton && skeleton.m_6095_() == EntityType.f_20524_) {
			Level level = event.getLevel();
			if (skeleton instanceof ILivingData data && Math.random() < 0.25) data.setTexture("custom_mobs:textures/entities/skeleton_variant_0.png");
			// One draw decides the main-hand roll: below 0.15 gives Items.f_42420_, strictly
			// between 0.15 and 0.25 gives ItemStack.f_41583_, and 0.25 or more leaves it
			// unchanged; for example 0.2 takes the second branch.
			double random = Math.random();
			if (random < 0.15) skeleton.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42420_));
			if (random < 0.25 && random > 0.15) skeleton.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
			if (level.m_204166_(skeleton.m_20097_()).m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("custom_mobs:is_bees_biome")))) {
				if (Math.random() < 0.17) {
					skeleton.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42785_));
					skeleton.getPersistentData().m_128379_("isBeeDefender", true);
					// nextInt(1, 3) excludes its bound, so beesCount starts at 1 or 2.
					skeleton.getPersistentData().m_128405_("beesCount", new Random().nextInt(1, 3));
					if (skeleton instanceof ILivingData data) data.setTexture("custom_mobs:textures/entities/bee_skeleton.png");
					return;
				}
			}
			if (level.m_204166_(skeleton.m_20097_()).m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("custom_mobs:jungle_skeleton_biome")))) {
				if (Math.random() < 0.2) {
					skeleton.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42425_));
					skeleton.m_21051_(Attributes.f_22276_).m_22100_(16);
					skeleton.m_21153_(16);
					skeleton.getPersistentData().m_128379_("isJungleSkeleton", true);
					if (skeleton instanceof ILivingData data) {
						data.setScaleValue(0.8f);
						data.setTexture("custom_mobs:textures/entities/jungle_skeleton.png");
					}
					return;
				}
			}
			// A skeleton in the Biomes.f_151784_ biome always returns here, so it never reaches
			// the canRevive roll.
			if (level.m_204166_(skeleton.m_20097_()).m_203565_(Biomes.f_151784_)) {
				skeleton.m_21051_(Attributes.f_22284_).m_22100_(4);
				if (skeleton instanceof ILivingData data) data.setTexture("custom_mobs:textures/entities/dripstone_skeleton.png");
				return;
			}
			if (Math.random() < 0.1) {
				skeleton.getPersistentData().m_128379_("canRevive", true);
				if (skeleton instanceof ILivingData data) data.setTexture("custom_mobs:textures/entities/reviver.png");
				return;
			}
		}
	}
}
