/*
 * Flags some wither skeletons as one of two variants when they join a level, storing a boolean
 * under a variant key in the entity's persistent data. If the entity also implements ILivingData,
 * it gets a matching texture path.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WitherSkeletonOnSpawn {
    
    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {
        // Entities for which loadedFromDisk() is true are skipped, so a reloaded skeleton is not
        // rolled again and cannot pick up a second flag.
        if (!event.loadedFromDisk() && !event.getLevel().f_46443_) {
            // Only the exact type f_20497_ passes.
            if (event.getEntity() instanceof WitherSkeleton witherSkeleton && witherSkeleton.m_6095_() == EntityType.f_20497_) {
                if (Math.random() < 0.15) {
                    witherSkeleton.getPersistentData().m_128379_("isSmouldering", true);

                    if (witherSkeleton instanceof ILivingData livingData) livingData.setTexture("custom_mobs:textures/entities/smouldering_wither_skeleton_0.png");
                } else if (Math.random() < 0.20) {
                    witherSkeleton.getPersistentData().m_128379_("isCrimson", true);

                    if (witherSkeleton instanceof ILivingData livingData) livingData.setTexture("custom_mobs:textures/entities/crimson_wither_skeleton.png");
                }
            }
        }
    }
    
}
