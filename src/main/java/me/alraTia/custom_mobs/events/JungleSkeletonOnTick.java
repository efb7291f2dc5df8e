/*
 * For skeletons whose m_6095_ is f_20524_ and whose persistent data holds isJungleSkeleton,
 * jumpCooldown counts down by one each tick. Once it reaches zero and m_5448_ is non-null, the
 * skeleton is launched with m_20334_ and the cooldown restarts.
 */
package me.alraTia.custom_mobs.events;

import java.util.Random;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JungleSkeletonOnTick {
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {

        if (!(event.getEntity() instanceof Skeleton skeleton)) return;

        if (skeleton.m_6095_() == EntityType.f_20524_ && skeleton.getPersistentData().m_128471_("isJungleSkeleton")) {

            // If m_5448_ is null, the cooldown stays at zero or below and this check repeats every
            // tick, so the leap fires on the first tick m_5448_ is set.
            if (skeleton.getPersistentData().m_128451_("jumpCooldown") <= 0) {


                if (skeleton.m_5448_() != null) {

                    // nextInt excludes its upper bound, so the next leap waits 300 to 459 ticks.
                    skeleton.getPersistentData().m_128405_("jumpCooldown", new Random().nextInt(300, 460));
                    // The push is 0.6 of the m_20154_ f_82479_ and f_82481_ components plus a
                    // fixed 0.6 upward.
                    skeleton.m_20334_(((skeleton.m_20154_().f_82479_ * 0.6)), 0.6, ((skeleton.m_20154_().f_82481_ * 0.6)));


                }

            } else {
                skeleton.getPersistentData().m_128405_("jumpCooldown", skeleton.getPersistentData().m_128451_("jumpCooldown") - 1);
            }

        }
    }
}
