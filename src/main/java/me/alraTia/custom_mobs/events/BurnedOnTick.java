/*
 * Keeps entities flagged isBurned under a lasting effect: on each living tick it reapplies a
 * 40-tick f_19607_ effect, with both boolean flags false, and calls m_7311_(40).
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BurnedOnTick {

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        if(!entity.getPersistentData().m_128471_("isBurned")) return;

        // Because the 40-tick effect is renewed on every tick, it never runs out while the flag is
        // set; once the flag is cleared, it lapses within 40 ticks.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false));
        entity.m_7311_(40);
    }
}
