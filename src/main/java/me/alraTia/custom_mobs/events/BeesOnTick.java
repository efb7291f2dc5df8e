/*
 * On each living-entity tick, bees are matched to nearby entities whose m_20149_ value equals the
 * bee's persistent "connectedWith" string. Within a box grown by 50 around the bee, it is steered
 * toward such an entity when m_5448_ is null. Within a box grown by 1, it has a small chance per
 * tick to be removed, raising that entity's stored "beesCount".
 */
package me.alraTia.custom_mobs.events;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BeesOnTick {

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Bee bee) {
            Level level = bee.m_9236_();
            // Without a target, the bee flies back toward the entity it is linked to
            List<? extends Entity> entitiesNearBee = level.m_45976_(Entity.class, bee.m_20191_().m_82400_(50));
            // The loop does not stop at the first match, so if several entities match, each one
            // steers the bee in turn within the same tick.
            for(Entity entity : entitiesNearBee){
                if(entity.m_20149_().equals(bee.getPersistentData().m_128461_("connectedWith"))){
                    if(bee.m_5448_() == null){
                        // The point passed is one block above the entity's position.
                        bee.m_21566_().m_6849_(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 1);
                    } else {
                        if(entity instanceof Mob mob){
                            mob.m_6710_(mob.m_5448_());
                        }
                    }
                }
            }

            // A bee next to its linked entity may be removed and added back to that entity's bee count
            List<? extends Entity> entitiesNextToBee = level.m_45976_(Entity.class, bee.m_20191_().m_82400_(1));
            for(Entity entity : entitiesNextToBee){
                if(entity.m_20149_().equals(bee.getPersistentData().m_128461_("connectedWith"))){
                    // At 0.005 per tick, a bee touching its entity is removed after about 200
                    // ticks on average.
                    if(Math.random() < 0.005){
                        // The loop continues after removal, so a second matching entity in range
                        // gets its own roll.
                        bee.m_146870_();
                        entity.getPersistentData().m_128405_("beesCount", entity.getPersistentData().m_128451_("beesCount") + 1);
                    }
                }
            }
        }
    }
}
