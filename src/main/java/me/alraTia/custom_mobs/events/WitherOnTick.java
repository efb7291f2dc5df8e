/*
 * Runs custom attacks for withers on each living tick, choosing a set by the persistent
 * "isSoulWither" flag. Each attack keeps a cooldown in persistent data, counts it down by one per
 * tick, and fires once it reaches zero while m_5448_() is non-null, then rolls a new cooldown.
 * Soul withers mark points around the target for work queued with TasksManager, move next to the
 * target and run a 160-tick particle beam. Other withers summon three wither skeletons and queue
 * "lifeTime" work for each.
 */
package me.alraTia.custom_mobs.events;

import java.util.List;
import java.util.Random;

import me.alraTia.custom_mobs.ILivingData;
import me.alraTia.custom_mobs.TasksManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WitherOnTick {
    
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof WitherBoss wither && wither.m_6095_() == EntityType.f_20496_) {
            if (wither.getPersistentData().m_128471_("isSoulWither")) {
                if (wither.getPersistentData().m_128451_("attack0Cooldown") > 0) wither.getPersistentData().m_128405_("attack0Cooldown", wither.getPersistentData().m_128451_("attack0Cooldown") - 1);
                else if (wither.m_5448_() != null) {
                    // Random.nextInt(origin, bound) excludes the bound, so the next cooldown is
                    // 400 to 499 ticks.
                    wither.getPersistentData().m_128405_("attack0Cooldown", new Random().nextInt(400, 500));

                    CompoundTag positions = new CompoundTag();
                    CompoundTag data = new CompoundTag();

                    // The limit is drawn again at each check: indices below 23 always pass, and
                    // each later index passes only on a high enough draw, so 23 to 28 points are
                    // marked.
                    for (int i = 0; i < new Random().nextInt(23, 29); i++) {
                        // The offset is -9 to 8, and the int cast truncates toward zero, so a
                        // target at x = -3.7 with offset 2 gives -1, not -2.
                        int x = (int) (wither.m_5448_().m_20185_() + new Random().nextInt(-9, 9));
                        int z = (int) (wither.m_5448_().m_20189_() + new Random().nextInt(-9, 9));
                        int y = (int) wither.m_5448_().m_20188_();

                        int[] positionXYZ = new int[]{ x, y, z };
                        // Points are stored as int arrays [x, y, z] keyed "0", "1" and so on,
                        // which is the layout the queued work receives.
                        positions.m_128385_(String.valueOf(i), positionXYZ);

                        ((ServerLevel)wither.m_9236_()).m_8767_(ParticleTypes.f_123783_, x, y, z, 240, 0.2, 6, 0.2, 0);
                    }

                    data.m_128362_("entity", wither.m_20148_());
                    data.m_128365_("positions", positions);
                    // The work gets the wither's m_20148_() value under "entity" and the point map
                    // under "positions", passed with 30 under the name "soulWitherAttack0"; any
                    // reader of this work must use these keys.
                    TasksManager.queueWork(((ServerLevel)wither.m_9236_()), "soulWitherAttack0", 30, data);
                }
                
                if (wither.getPersistentData().m_128451_("attack1Cooldown") > 0) wither.getPersistentData().m_128405_("attack1Cooldown", wither.getPersistentData().m_128451_("attack1Cooldown") - 1);
                else if (wither.m_5448_() != null) {
                    LivingEntity target = wither.m_5448_();

                    wither.getPersistentData().m_128405_("attack1Cooldown", new Random().nextInt(460, 580));
                    wither.getPersistentData().m_128405_("attack1Time", 160);
                    // Moves the wither to the target's position shifted two units against the
                    // target's m_20154_() vector in x and z, keeping the target's m_20186_()
                    // height.
                    wither.m_6021_(target.m_20185_() - target.m_20154_().f_82479_ * 2, target.m_20186_(), target.m_20189_() - target.m_20154_().f_82481_ * 2);

                }

                // The counter is lowered before the beam runs, so a fresh 160 gives beam ticks
                // with values 159 down to 0, starting on the same tick the attack fired.
                if (wither.getPersistentData().m_128451_("attack1Time") > 0) {
                    wither.getPersistentData().m_128405_("attack1Time", wither.getPersistentData().m_128451_("attack1Time") - 1);
                    
                    //Laser!!!
                    if (wither.m_5448_() != null) {
                        LivingEntity target = wither.m_5448_();
                        boolean stopLaser = false;

                        for (int i = 0; i < 50; i++) {
                            // The factor i * 0.1 runs from 0 to 4.9 over the 50 steps, so the beam
                            // goes past the target: with the wither at x = 0 and the target at x =
                            // 10, steps sit at x = 0, 1, ... 49.
                            double x = wither.m_20185_() - (wither.m_20185_() - target.m_20185_()) * (i * 0.1);
                            double y = wither.m_20188_() - 0.5 * ((ILivingData)wither).getScaleValue() - (wither.m_20188_() - 0.5 * ((ILivingData)wither).getScaleValue() - (target.m_20188_() - 0.5 * ((ILivingData)target).getScaleValue())) * (i * 0.1);
                            double z = wither.m_20189_() - (wither.m_20189_() - target.m_20189_()) * (i * 0.1);

                            // The beam ends at the first point whose block state answers true to
                            // m_280296_(), or one step after touching an entity, because stopLaser
                            // is only read here.
                            if (wither.m_9236_().m_8055_(new BlockPos((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z))).m_280296_() || stopLaser) break;

                            ((ServerLevel)wither.m_9236_()).m_8767_(ParticleTypes.f_123746_, x, y, z, 1, 0.1, 0.1, 0.1, 0.02);

                            List<LivingEntity> entities = wither.m_9236_().m_45976_(LivingEntity.class, new AABB(x - 0.3, y - 0.3, z - 0.3, x + 0.3, y + 0.3, z + 0.3));
                            for (LivingEntity livingEntity : entities) {
                                if (livingEntity == wither) continue;

                                // Heal only on every tenth tick of the attack
                                double healing = wither.getPersistentData().m_128451_("attack1Time") / 10d;
                                // At a counter of 150 the quotient is 15.0 and the test passes; at
                                // 155 it is 15.5 and fails. So m_21153_ gets m_21223_() plus 3
                                // only on ticks whose counter is a multiple of ten, and only while
                                // m_21224_() is false.
                                if (healing == (int) healing && !wither.m_21224_()) wither.m_21153_(wither.m_21223_() + 3f);
                                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 2));

                                stopLaser = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (!wither.getPersistentData().m_128471_("isSoulWither")) {

                if (wither.getPersistentData().m_128451_("attack0Cooldown") > 0) wither.getPersistentData().m_128405_("attack0Cooldown", wither.getPersistentData().m_128451_("attack0Cooldown") - 1);
                else if (wither.m_5448_() != null) {
                    wither.getPersistentData().m_128405_("attack0Cooldown", new Random().nextInt(600, 800));

                    for (int i = 0; i < 3; i++) {
                        Entity witherSkeleton = new WitherSkeleton(EntityType.f_20497_, wither.m_9236_());

                        if (i == 0) witherSkeleton.m_6021_(wither.m_20185_() + 2, wither.m_20186_(), wither.m_20189_());
                        else if (i == 1) witherSkeleton.m_6021_(wither.m_20185_() - 2, wither.m_20186_(), wither.m_20189_());
                        else witherSkeleton.m_6021_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_() + 2);

                        CompoundTag data = new CompoundTag();
                        data.m_128362_("entity", witherSkeleton.m_20148_());
                        // The skeleton's m_20148_() value is queued under "lifeTime" with 400
                        // before m_7967_ adds the skeleton to the level at the end of the loop
                        // body.
                        TasksManager.queueWork(((ServerLevel)witherSkeleton.m_9236_()), "lifeTime", 400, data);

                        witherSkeleton.getPersistentData().m_128379_("noDrops", true);
                        witherSkeleton.getPersistentData().m_128379_("isSummoned", true);
                        witherSkeleton.getPersistentData().m_128359_("connectedWith", wither.m_20149_());

                        witherSkeleton.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));

                        wither.m_9236_().m_7967_(witherSkeleton);
                    }
                }
            }
        }
    }
    
}
