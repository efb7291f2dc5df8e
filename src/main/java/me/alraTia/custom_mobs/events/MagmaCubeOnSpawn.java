/*
 * Turns some freshly spawned magma cubes whose m_6095_ is f_20468_ into overheated ones. Loads
 * from disk and levels with f_46443_ set are skipped. A cube is picked with a 17.5% chance, only
 * when it lacks isCubeFromOtherCube and its m_33632_ is over 2. A picked cube gets the
 * isOverheated flag, the ability state that OverheatedMagmaCubeOnTick reads, and a texture through
 * ILivingData.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MagmaCubeOnSpawn {
    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {

        if (event.loadedFromDisk() || event.getLevel().f_46443_) return;

        if (event.getEntity() instanceof MagmaCube magmaCube)
            if (magmaCube.m_6095_() == EntityType.f_20468_)
                if (Math.random() < 0.175 && !magmaCube.getPersistentData().m_128471_("isCubeFromOtherCube") && magmaCube.m_33632_() > 2) {
                    magmaCube.getPersistentData().m_128379_("isOverheated", true);
                    // A starting cooldown of 0 lets the tick handler leap on the first tick with a
                    // non-null m_5448_. useAbility false means no blocks are thrown before that
                    // leap.
                    magmaCube.getPersistentData().m_128405_("abilityCooldown", 0);
                    magmaCube.getPersistentData().m_128379_("useAbility", false);

                    if (magmaCube instanceof ILivingData livingData)
                        livingData.setTexture("custom_mobs:textures/entities/overheated_magma_cube.png");
                }
    }
}
