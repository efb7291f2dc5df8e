/*
 * When a living entity is hurt by a source whose m_7639_() entity is flagged isCrimson, applies
 * one of four effects, chosen at random, to the hurt entity for 80 ticks at amplifier 0.
 */
package me.alraTia.custom_mobs.events;

import java.util.Random;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CrimsonEntityOnHit {

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        Entity attacker = event.getSource().m_7639_();

        // A hurt event whose source has no m_7639_() entity has no flag to read, so it is ignored.
        if(attacker == null || target == null) return;

        if(attacker.getPersistentData().m_128471_("isCrimson")) {
            MobEffect mobEffect;

            // nextInt(0, 4) yields 0 to 3 with equal odds, so each effect has a one-in-four
            // chance; the final else handles 3.
            int effect = new Random().nextInt(0, 4);
            if (effect == 0) mobEffect = MobEffects.f_19614_;
            else if (effect == 1) mobEffect = MobEffects.f_19597_;
            else if (effect == 2) mobEffect = MobEffects.f_19599_;
            else mobEffect = MobEffects.f_19610_;

            target.m_7292_(new MobEffectInstance(mobEffect, 80, 0));
        }
    }
}
