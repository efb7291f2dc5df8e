/*
 * Each living tick, a zombie whose m_6095_ is f_20501_ and whose persistent data holds isFrozen
 * gets a frozenShield modifier and a texture. Both are chosen from the fraction m_21223_ /
 * m_21233_: a higher fraction gives a larger modifier amount, and at a quarter or less no modifier
 * is added back. The isFrozen flag is never set in this handler, so a zombie is only affected once
 * other code sets it.
 */
package me.alraTia.custom_mobs.events;

import java.util.UUID;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FrozenZombieOnTick {
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity livingEntity = event.getEntity();

        if (livingEntity instanceof Zombie zombie)
            if (zombie.m_6095_() == EntityType.f_20501_ && zombie.getPersistentData().m_128471_("isFrozen")) {


                //update texture based on health
                double percentOfHealth = zombie.m_21223_() / zombie.m_21233_();


                // Each band excludes its upper bound and includes its lower one. With m_21233_ 20
                // and m_21223_ 15 the fraction is exactly 0.75, so it misses this band and falls
                // into the 10-point band; 16 health gives 0.8 and the 16-point band.
                if (percentOfHealth > 0.75) {

                    // Every band first calls m_22120_ with this fixed UUID and then passes
                    // m_22125_ a new frozenShield modifier under the same UUID. This lets the
                    // amount follow the current band on every tick.
                    zombie.m_21051_(Attributes.f_22284_).m_22120_(UUID.fromString("90d66353-2bf2-482a-918e-eb9d8872ed94"));
                    zombie.m_21051_(Attributes.f_22284_).m_22125_(new AttributeModifier(UUID.fromString("90d66353-2bf2-482a-918e-eb9d8872ed94"), "frozenShield", 16, AttributeModifier.Operation.ADDITION));


                    if (zombie instanceof ILivingData livingData)
                        livingData.setTexture("custom_mobs:textures/entities/frozen_zombie_0.png");

                } else if (percentOfHealth <= 0.75 && percentOfHealth > 0.5) {

                    zombie.m_21051_(Attributes.f_22284_).m_22120_(UUID.fromString("90d66353-2bf2-482a-918e-eb9d8872ed94"));
                    zombie.m_21051_(Attributes.f_22284_).m_22125_(new AttributeModifier(UUID.fromString("90d66353-2bf2-482a-918e-eb9d8872ed94"), "frozenShield", 10, AttributeModifier.Operation.ADDITION));

                    if (zombie instanceof ILivingData livingData)
                        livingData.setTexture("custom_mobs:textures/entities/frozen_zombie_1.png");

                } else if (percentOfHealth <= 0.5 && percentOfHealth > 0.25) {

                    zombie.m_21051_(Attributes.f_22284_).m_22120_(UUID.fromString("90d66353-2bf2-482a-918e-eb9d8872ed94"));
                    zombie.m_21051_(Attributes.f_22284_).m_22125_(new AttributeModifier(UUID.fromString("90d66353-2bf2-482a-918e-eb9d8872ed94"), "frozenShield", 4, AttributeModifier.Operation.ADDITION));

                    if (zombie instanceof ILivingData livingData)
                        livingData.setTexture("custom_mobs:textures/entities/frozen_zombie_2.png");

                } else if (percentOfHealth <= 0.25) {


                    // At a quarter or less, for example 5 of 20 health, only the m_22120_ call
                    // runs and no frozenShield modifier is built.
                    zombie.m_21051_(Attributes.f_22284_).m_22120_(UUID.fromString("90d66353-2bf2-482a-918e-eb9d8872ed94"));
                    if (zombie instanceof ILivingData livingData)
                        livingData.setTexture("");
                }
            }
    }
}
