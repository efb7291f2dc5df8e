/*
 * Builds the walkTime charge for entities flagged isGiant. While f_267362_.m_267780_() is true,
 * the counter in persistent data rises by one per tick up to 300 and a MULTIPLY_BASE speed
 * modifier grows with it. Otherwise the counter goes to zero and the modifier is removed by its
 * UUID. GiantOnAttack reads and resets the same counter.
 */
package me.alraTia.custom_mobs.events;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GiantOnTick {
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity livingEntity = event.getEntity();


        if (livingEntity.getPersistentData().m_128471_("isGiant")) {

            if (livingEntity.f_267362_.m_267780_()) {
                // At 300 the increments stop, and the modifier keeps its last amount, 300 * 0.0025
                // = 0.75.
                if (livingEntity.getPersistentData().m_128451_("walkTime") < 300) {
                    livingEntity.getPersistentData().m_128405_("walkTime", livingEntity.getPersistentData().m_128451_("walkTime") + 1);

                    livingEntity.m_21051_(Attributes.f_22279_).m_22120_(UUID.fromString("30028795-4041-4177-ae0d-e89123b05739"));
                    // The amount is computed from the counter just written: walkTime 100 gives
                    // 0.25 under MULTIPLY_BASE.
                    livingEntity.m_21051_(Attributes.f_22279_).m_22125_(new AttributeModifier(UUID.fromString("30028795-4041-4177-ae0d-e89123b05739"), "walkTimeSpeedBoost", livingEntity.getPersistentData().m_128451_("walkTime") * 0.0025, AttributeModifier.Operation.MULTIPLY_BASE));
                }

            } else {

                // A single tick without m_267780_ loses all the charge and the speed modifier.
                livingEntity.getPersistentData().m_128405_("walkTime", 0);
                livingEntity.m_21051_(Attributes.f_22279_).m_22120_(UUID.fromString("30028795-4041-4177-ae0d-e89123b05739"));
            }
        }
    }
}
