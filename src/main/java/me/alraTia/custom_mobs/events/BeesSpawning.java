/*
 * Lets entities flagged isBeeDefender release bees from a stored count. On a living tick that
 * passes the checks, it spends one unit of beesCount and spawns a Bee at the entity's position.
 * The bee records the owner's m_20149_() value under connectedWith and is marked isSummoned.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Bee;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BeesSpawning {

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        Entity entity = event.getEntity();
        // Proceeds only for a flagged entity with beesCount above zero, and then on either a 0.5%
        // random roll or any tick where the entity is a Mob whose m_5448_() is non-null; while
        // that holds, a count of 3 is used up in three consecutive ticks.
        if(!entity.getPersistentData().m_128471_("isBeeDefender") || !(entity.getPersistentData().m_128451_("beesCount") > 0) || !(Math.random() < 0.005 || (entity instanceof Mob mob && mob.m_5448_() != null))) return;

        entity.getPersistentData().m_128405_("beesCount", (entity.getPersistentData().m_128451_("beesCount") - 1));
        Entity newEntity = new Bee(EntityType.f_20550_, entity.m_9236_());
        newEntity.m_6021_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // The bee is handed the owner's m_5448_() value through m_6710_ only when the owner is a
        // Mob that has one set.
        if(entity instanceof Mob mob && mob.m_5448_() != null && newEntity instanceof Bee bee) {
            bee.m_6710_(mob.m_5448_());
        }
        newEntity.getPersistentData().m_128359_("connectedWith", entity.m_20149_());
        newEntity.getPersistentData().m_128379_("isSummoned", true);
        entity.m_9236_().m_7967_(newEntity);
    }
}
