/*
 * Runs delayed server-side actions for each level. queueWork adds an entry with a tick count and a
 * tag to the level's ServerWorkData, found or created under "work_queue". At the end of each level
 * tick, onServerTick counts every entry down and passes each one that reaches zero to
 * executeAction, then removes it. executeAction picks its behaviour by string id:
 * "soulWitherAttack0" strikes vertical columns around a wither, and "lifeTime" ends a stored
 * entity with effects.
 */
package me.alraTia.custom_mobs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class TasksManager {

    /**
     * Counting starts on the next END tick: ticks 3 runs on the third tick (2, 1, 0); 1, 0 or a
     * negative count all run on the next tick. m_77762_ is called after adding, as onServerTick
     * does after removing.
     */
    public static void queueWork(ServerLevel level, String actionId, int ticks, CompoundTag extraData) {
        ServerWorkData data = get(level);
        data.getPendingWork().add(new ServerWorkData.WorkEntry(actionId, ticks, extraData));
        data.m_77762_();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.LevelTickEvent event) {
        // Only the END phase of a server level does any work, so each entry is counted down once
        // per level tick.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }

        // Pobieramy dane specyficzne dla tego świata
        ServerWorkData data = get(level);
        List<ServerWorkData.WorkEntry> workList = data.getPendingWork();

        // Optymalizacja: jeśli pusto, wracamy natychmiast
        if (workList.isEmpty()) return;

        boolean dirty = false;
        // Finished entries are collected and removed after the loop because removing inside a
        // for-each over the same list would throw ConcurrentModificationException.
        List<ServerWorkData.WorkEntry> toRemove = new ArrayList<>();

        for (ServerWorkData.WorkEntry entry : workList) {
            entry.ticks--;

            if (entry.ticks <= 0) {
                executeAction(entry.actionId, level, entry.extraData);
                toRemove.add(entry);
                dirty = true;
            }
        }

        // m_77762_ is called only when an entry finished; countdown changes alone do not call it.
        if (dirty) {
            workList.removeAll(toRemove);
            data.m_77762_(); // Oznaczamy do zapisu
        }
    }

    private static void executeAction(String id, ServerLevel level, CompoundTag extraData) {
        // Runs only when the "entity" UUID resolves in this level to a WitherBoss whose type is
        // EntityType.f_20496_; otherwise nothing happens.
        if (id.equals("soulWitherAttack0") && level.m_8791_(extraData.m_128342_("entity")) != null && level.m_8791_(extraData.m_128342_("entity")) instanceof WitherBoss wither && wither.m_6095_() == EntityType.f_20496_) {
            // "positions" must use keys "0" to "n-1", where n is its size; each value is an int
            // array read as x, y, z.
            for(int i = 0; i < extraData.m_128469_("positions").m_128440_(); i++) {
                int x = extraData.m_128469_("positions").m_128465_(String.valueOf(i))[0];
                int y = extraData.m_128469_("positions").m_128465_(String.valueOf(i))[1];
                int z = extraData.m_128469_("positions").m_128465_(String.valueOf(i))[2];

                level.m_8767_(ParticleTypes.f_123746_, x, y, z, 200, 0.25, 6, 0.25, 0);

                // The box spans half a block to one side and one block to the other, with 8 blocks
                // above and below: x=10, y=64, z=-3 gives 9.5..11, 56..72, -3.5..-2. An entity
                // inside two overlapping columns is processed once for each column.
                for (LivingEntity livingEntity : level.m_45976_(LivingEntity.class, new AABB(x - 0.5, y - 8, z - 0.5, x + 1, y + 8, z + 1))) {
                    if (livingEntity != wither) {
                        livingEntity.m_6469_(level.m_269111_().m_269425_(), 9.0f);
                        livingEntity.getPersistentData().m_128405_("stunTime", 40);
                    }
                }
            }
        }
        // A UUID that no longer resolves, for example because the entity is gone, skips the whole
        // branch.
        if (id.equals("lifeTime") && level.m_8791_(extraData.m_128342_("entity")) != null) {
            if (level.m_8791_(extraData.m_128342_("entity")) instanceof Display.BlockDisplay display && display.m_6095_() == EntityType.f_268573_) {
                CompoundTag compoundTag = new CompoundTag();
                display.m_20240_(compoundTag);
                // The display's saved "block_state" Name is checked against the block registry
                // before use, so an unknown name plays no effect.
                String block = ((CompoundTag) compoundTag.m_128423_("block_state")).m_128461_("Name");
                if (ForgeRegistries.BLOCKS.containsKey(new ResourceLocation(block))) {
                    // Casting truncates toward zero, so a display at x = -0.5 uses block x 0, not
                    // -1.
                    BlockPos targetPos = new BlockPos((int) display.m_146903_(), (int) display.m_146904_(), (int) display.m_146907_());
                    BlockState blockState = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(block)).m_49966_();
                    level.m_46796_(2001, targetPos, Block.m_49956_(blockState));
                }
            }
            // A block display is not a LivingEntity, so after its effect it still takes the
            // m_146870_ branch below.
            if (level.m_8791_(extraData.m_128342_("entity")) instanceof LivingEntity livingEntity) {
                level.m_8767_(ParticleTypes.f_123792_, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), 20, livingEntity.m_20205_() * 0.3, livingEntity.m_20206_() * 0.3, livingEntity.m_20205_() * 0.3, 0.15);
                level.m_8767_(ParticleTypes.f_123779_, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), 40, livingEntity.m_20205_() * 0.3, livingEntity.m_20206_() * 0.3, livingEntity.m_20205_() * 0.3, 1);
                livingEntity.m_6074_();
            } else {
                level.m_8791_(extraData.m_128342_("entity")).m_146870_();
            }
        }
    }

    /**
     * Each ServerLevel has its own data storage, so every dimension keeps a separate queue: an
     * existing one is read with ServerWorkData::load, and a missing one is created with
     * ServerWorkData::new.
     */
    private static ServerWorkData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                ServerWorkData::load,
                ServerWorkData::new,
                "work_queue"
        );
    }
}
