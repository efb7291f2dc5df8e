/*
 * Drives squids flagged isBloodthirst on each living tick. It steers the squid toward a player
 * found in a box widened by 50 around it, and deals 2 damage to a player found in a box widened by
 * 1.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BloodthirstSquidOnTick {

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        // Skips any entity that is not a Squid of type f_20480_, that lacks the flag, or for which
        // m_20159_() is true.
        if(!(event.getEntity() instanceof Squid squid) || !(squid.m_6095_() == EntityType.f_20480_) || !squid.getPersistentData().m_128471_("isBloodthirst") || squid.m_20159_()) return;

        // Only the first player found is chased, and only the first one in reach is bitten
        for(Player player : squid.m_9236_().m_45976_(Player.class, squid.m_20191_().m_82400_(50))) {
            // A first-found player for which m_7500_() or m_5833_() holds is not steered toward,
            // yet the break still ends the loop, so no later player is chosen in its place.
            if(!player.m_7500_() && !player.m_5833_()) {
                squid.m_21566_().m_6849_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 1);
            }
            break;
        }
        for(Player player : squid.m_9236_().m_45976_(Player.class, squid.m_20191_().m_82400_(1))) {
            // The damage source is built from the squid itself, and the break limits the damage to
            // at most one player per tick.
            player.m_6469_(squid.m_9236_().m_269111_().m_269333_(squid), 2);
            break;
        }
    }
}
