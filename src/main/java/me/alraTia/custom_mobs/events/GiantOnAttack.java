/*
 * When an entity flagged isGiant hurts another, the walkTime counter that GiantOnTick builds up is
 * spent on a knockback. The counter is read, reset to zero, and used to scale the victim's
 * m_20334_ motion. A long walk also writes a stunTime into the victim's persistent data.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GiantOnAttack {
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        Entity attacker = event.getSource().m_7639_();
        Entity victim = event.getEntity();


        // m_7639_ may return no entity, for example when nothing caused the damage, so the handler
        // stops before it touches persistent data.
        if (attacker == null || victim == null) return;

        if (!attacker.getPersistentData().m_128471_("isGiant"))
            return;


        int walkTime = attacker.getPersistentData().m_128451_("walkTime");
        attacker.getPersistentData().m_128405_("walkTime", 0);

        // The horizontal parts are the attacker's m_20154_ f_82479_ and f_82481_ components times
        // walkTime*0.01; the vertical part is walkTime*0.002. At walkTime 200 that is 2.0 times
        // each component and 0.4 upward.
        victim.m_20334_((attacker.m_20154_().f_82479_ * (walkTime * 0.01)), walkTime * 0.002, (attacker.m_20154_().f_82481_ * (walkTime * 0.01)));

        // Only walks over 150 stun. 151 gives (int)7.55 = 7, and the 300 cap set in GiantOnTick
        // gives 15.
        if (walkTime > 150)
            victim.getPersistentData().m_128405_("stunTime", (int) (walkTime * 0.05));
    }
}
