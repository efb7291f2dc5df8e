/*
 * Gives about a quarter of newly joined zombified piglins, on levels whose f_46443_ is false, the
 * persistent "isBurning" flag, an "abilityCooldown" of zero and a burning texture through
 * ILivingData.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ZombifiedPiglinOnSpawn {
    
    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {
        if (!event.loadedFromDisk() && !event.getLevel().f_46443_) {
            // The roll is drawn for every fresh entity before the type check, but only matching
            // zombified piglins use it.
            double random = Math.random();

            if (event.getEntity() instanceof ZombifiedPiglin zombifiedPiglin && 
                zombifiedPiglin.m_6095_() == EntityType.f_20531_) {
                if (random < 0.25) {
                    zombifiedPiglin.getPersistentData().m_128379_("isBurning", true);
                    zombifiedPiglin.getPersistentData().m_128405_("abilityCooldown", 0);

                    if (zombifiedPiglin instanceof ILivingData data) data.setTexture("custom_mobs:textures/entities/burning_zombified_piglin.png");
                }
            }
        }
    }
    
}
