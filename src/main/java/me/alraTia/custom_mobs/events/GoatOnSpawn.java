/*
 * On a join that is not a load from disk, and on a level without f_46443_ set, a goat whose
 * m_6095_ is f_147035_ has a 30% chance to get the goat_variant_0 texture through ILivingData.
 * Nothing is written to persistent data, so the choice is not recorded in this handler.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GoatOnSpawn {
    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {

        if (event.loadedFromDisk() || event.getLevel().f_46443_) return;

        if (event.getEntity() instanceof Goat goat)
            if (goat.m_6095_() == EntityType.f_147035_ && Math.random() < 0.3)

                if (goat instanceof ILivingData livingData) {
                    livingData.setTexture("custom_mobs:textures/entities/goat_variant_0.png");
                }
    }
}
