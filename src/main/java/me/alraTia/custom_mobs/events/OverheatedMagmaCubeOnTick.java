/*
 * Runs the overheated magma cube ability for cubes flagged isOverheated. Each tick abilityCooldown
 * counts down. At zero, with a non-null m_5448_, the cube leaps and sets useAbility. On a later
 * tick where m_20096_ is true, useAbility is cleared and the cube throws block display pieces.
 * Each piece is spawned, given physics, rotation and 4 damage through IDisplayData, and queued
 * with TasksManager as lifeTime work of 400 keyed by its UUID. Every tick, smoke-style particles
 * thicken as the next leap nears.
 */
package me.alraTia.custom_mobs.events;

import java.util.Random;

import me.alraTia.custom_mobs.IDisplayData;
import me.alraTia.custom_mobs.TasksManager;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OverheatedMagmaCubeOnTick {
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();


        if (entity instanceof MagmaCube magmaCube)
            if (magmaCube.m_6095_() == EntityType.f_20468_ && magmaCube.getPersistentData().m_128471_("isOverheated")) {


                // This check comes before the leap code, so the tick that sets useAbility never
                // throws blocks. The throw waits for a later tick on which m_20096_ is true.
                if (magmaCube.getPersistentData().m_128471_("useAbility") && magmaCube.m_20096_()) {

                    // Clearing the flag first limits the throw to one burst per leap.
                    magmaCube.getPersistentData().m_128379_("useAbility", false);

                    // A new bound in 8..11 is drawn at every loop check, so the number of pieces
                    // varies between bursts.
                    for (int i = 0; i < new Random().nextInt(8, 12); i++) {

                        Entity newEntity = new Display.BlockDisplay(EntityType.f_268573_, magmaCube.m_9236_());

                        // The cube's m_20149_ string goes under dontHurt, and the piece is marked
                        // deleteWhenOnGround. Both keys are read outside this handler.
                        newEntity.getPersistentData().m_128359_("dontHurt", magmaCube.m_20149_());
                        newEntity.getPersistentData().m_128379_("deleteWhenOnGround", true);


                        CompoundTag tag = new CompoundTag();
                        CompoundTag blockState = new CompoundTag();

                        if (Math.random() < 0.5) {
                            blockState.m_128359_("Name", "minecraft:magma_block");
                        } else {
                            blockState.m_128359_("Name", "minecraft:coal_block");
                        }


                        // The block_state compound, holding either magma_block or coal_block with
                        // even odds, is put inside tag and handed to m_20258_.
                        tag.m_128365_("block_state", blockState);

                        newEntity.m_20258_(tag);

                        newEntity.m_6034_(magmaCube.m_20185_(), magmaCube.m_20188_(), magmaCube.m_20189_());

                        ((IDisplayData) newEntity).setPhysicsValue(true);
                        ((IDisplayData) newEntity).setRotatingValue(true);
                        ((IDisplayData) newEntity).setDamageValue(4f);

                        // The piece is added to the cube's level before its UUID is read and its
                        // lifeTime work is queued.
                        magmaCube.m_9236_().m_7967_(newEntity);


                        CompoundTag extraData = new CompoundTag();
                        extraData.m_128362_("entity", newEntity.m_20148_());
                        // The extra data carries the piece's m_20148_ UUID under "entity" so the
                        // queued lifeTime work can refer to this piece.
                        TasksManager.queueWork(((ServerLevel) magmaCube.m_9236_()), "lifeTime", 400, extraData);

                        // The launch is random: the two horizontal parts are each in -1.2..1.2,
                        // and the upward part is in 0.25..0.4.
                        newEntity.m_246865_(new Vec3(new Random().nextDouble(-1.2d, 1.2d), new Random().nextDouble(0.25d, 0.4d), new Random().nextDouble(-1.2d, 1.2d)));

                    }
                }


                if (magmaCube.getPersistentData().m_128451_("abilityCooldown") > 0) {
                    magmaCube.getPersistentData().m_128405_("abilityCooldown", magmaCube.getPersistentData().m_128451_("abilityCooldown") - 1);
                } else {

                    if (magmaCube.m_5448_() != null) {
                        // The cooldown restarts at 300..399 ticks. The leap sets motion to 1.5
                        // times the m_20154_ f_82479_ and f_82481_ components, plus 1.5 upward.
                        magmaCube.getPersistentData().m_128405_("abilityCooldown", new Random().nextInt(300, 400));
                        magmaCube.m_20256_(new Vec3(magmaCube.m_20154_().f_82479_ * 1.5, 1.5, magmaCube.m_20154_().f_82481_ * 1.5));
                        magmaCube.getPersistentData().m_128379_("useAbility", true);
                    }
                }


                // The count is cooldown*0.025, clamped to 1..9, and 10 - count particles are sent.
                // Cooldown 360 gives 9, so 1 particle; 100 gives 2, so 8; 0 clamps to 1, so 9
                // particles.
                int count = (int) (magmaCube.getPersistentData().m_128451_("abilityCooldown") * 0.025);

                if (count > 9)
                    count = 9;
                if (count < 1)
                    count = 1;


                ((ServerLevel) magmaCube.m_9236_()).m_8767_(ParticleTypes.f_123796_, magmaCube.m_20185_(), magmaCube.m_20186_(), magmaCube.m_20189_(), 10 - count, 0, 0, 0, 0.25);

            }

    }
}
