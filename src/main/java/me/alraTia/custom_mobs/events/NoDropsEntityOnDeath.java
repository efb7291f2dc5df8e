/*
 * Acts on entities whose persistent data has noDrops set. On death it calls m_217045_, and when
 * the drops event fires it empties the event's drop list, so the event leaves no item drops.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NoDropsEntityOnDeath {
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity.getPersistentData().m_128471_("noDrops")) {

            entity.m_217045_();
        }

    }

    @SubscribeEvent
    public static void onDrop(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity.getPersistentData().m_128471_("noDrops")) {

            // The list is cleared only when the event supplies one.
            if (event.getDrops() != null)
                event.getDrops().clear();
        }

    }
}
