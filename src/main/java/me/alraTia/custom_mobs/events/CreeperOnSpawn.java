/*
 * Assigns a variant to newly spawned creepers of type f_20558_ on the server side, skipping
 * creepers loaded from disk. Each variant is a persistent flag, plus a texture path when the
 * creeper implements ILivingData. The checks run in order and each of the first two returns on
 * success, so a creeper gets at most one of isCactusCreeper, isBurned or isSneaky.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CreeperOnSpawn {

    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {
        if (event.loadedFromDisk() || event.getLevel().f_46443_) return;

        if (event.getEntity() instanceof Creeper creeper && creeper.m_6095_() == EntityType.f_20558_) {
            // The 30% roll counts only inside biome f_48203_; a creeper elsewhere, or one that
            // fails the roll, moves on to the next check.
            if (Math.random() < 0.3 && creeper.m_9236_().m_204166_(creeper.m_20097_()).m_203565_(Biomes.f_48203_)) {
                creeper.getPersistentData().m_128379_("isCactusCreeper", true);

                if (creeper instanceof ILivingData data) {
                    data.setTexture("custom_mobs:textures/entities/cactus_creeper.png");
                }
                return;
            }

            // Chances compound: outside that biome a creeper is burned with probability 0.15 and
            // sneaky with 0.85 x 0.2 = 0.17; inside it, burned with 0.7 x 0.15 = 0.105. isBurned
            // is the flag that BurnedOnTick acts on.
            if (Math.random() < 0.15) {
                creeper.getPersistentData().m_128379_("isBurned", true);

                if (creeper instanceof ILivingData data) {
                    data.setTexture("custom_mobs:textures/entities/burned_creeper.png");
                }
                return;
            }

            if (Math.random() < 0.2) {
                creeper.getPersistentData().m_128379_("isSneaky", true);
            }
        }
    }
}
