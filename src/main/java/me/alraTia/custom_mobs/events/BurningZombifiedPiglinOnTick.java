/*
 * Gives zombified piglins of type f_20531_ that are flagged isBurning a breath attack. An
 * abilityCooldown counter in persistent data drops by one per tick. When it reaches zero and
 * m_5448_() is set and close, the counter is reset and eight sample points are stepped along
 * m_20154_(). At each point the code hurts other living entities, calls m_7311_(100) on them and
 * sends particles.
 */
package me.alraTia.custom_mobs.events;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BurningZombifiedPiglinOnTick {

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();

        if(!(entity instanceof ZombifiedPiglin zombifiedPiglin) || !(zombifiedPiglin.m_6095_() == EntityType.f_20531_) || !entity.getPersistentData().m_128471_("isBurning")) return;

        // The counter is lowered only while it is positive, so once it reaches zero the attack is
        // attempted on every tick until a target is present and near.
        if(zombifiedPiglin.getPersistentData().m_128451_("abilityCooldown") > 0) zombifiedPiglin.getPersistentData().m_128405_("abilityCooldown", (zombifiedPiglin.getPersistentData().m_128451_("abilityCooldown") - 1));
        else {
            LivingEntity target = zombifiedPiglin.m_5448_();
            if(target == null) return;

            // The distance is a Manhattan sum over block coordinates: offsets of 5, 2 and 7 give
            // 14, which passes, while offsets of 8, 0 and 7 give 15, which does not.
            int blocksAwayFromTarget = Math.abs(target.m_146903_() - zombifiedPiglin.m_146903_()) + Math.abs(target.m_146904_() - zombifiedPiglin.m_146904_()) + Math.abs(target.m_146907_() - zombifiedPiglin.m_146907_());

            if(blocksAwayFromTarget < 15) {
                // nextInt(100, 160) gives a cooldown of 100 to 159 ticks. The cooldown is set
                // before the loop, so a breath cut short by a block still costs the full wait.
                zombifiedPiglin.getPersistentData().m_128405_("abilityCooldown", (new Random().nextInt(100, 160)));

                // Fire breath along the look direction, stopped by the first solid block
                for (int i = 0; i < 8; i++) {
                    // Points are spaced 0.5 apart, from i=0 at the piglin's own position out to
                    // 3.5 units along m_20154_(), with y raised by 1.
                    double x = zombifiedPiglin.m_20185_() + zombifiedPiglin.m_20154_().f_82479_ * (i * 0.5);
                    double y = zombifiedPiglin.m_20186_() + 1 + zombifiedPiglin.m_20154_().f_82480_ * (i * 0.5);
                    double z = zombifiedPiglin.m_20189_() + zombifiedPiglin.m_20154_().f_82481_ * (i * 0.5);

                    // This returns instead of continuing, so the whole breath stops at the first
                    // block whose state reports m_280296_(), and nothing beyond that block is
                    // reached.
                    if(level.m_8055_(new BlockPos((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z))).m_280296_()) return;

                    // Each point checks a 1-unit box centred on it. Points sit 0.5 apart, so
                    // neighbouring boxes overlap and one entity can be hit at several points in
                    // the same breath.
                    for(LivingEntity inRadius : level.m_45976_(LivingEntity.class, new AABB(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5))) {
                        if(inRadius != zombifiedPiglin) {
                            inRadius.m_6469_(zombifiedPiglin.m_9236_().m_269111_().m_269333_(zombifiedPiglin), 1);
                            inRadius.m_7311_(100);
                        }
                    }

                    // Particles are sent only when the level is a ServerLevel; the damage above is
                    // applied in any level.
                    if(level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123744_, x, y, z, 7, 0.2, 0.2, 0.2, 0);
                    }
                }
            }
        }
    }
}
