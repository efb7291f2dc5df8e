/*
 * Checks the mod's creeper, magma cube, wither, work-queue and block-display behaviour. Each test
 * builds a level, spawns entities, sets their persistent-data flags and ticks a counted number of
 * times. It then asserts on positions, m_21223_ values, effects, removals and saved data. Tick
 * counts usually stop one tick before a due time and then take one more, so each check pins the
 * exact tick something happens. storedLevel ties a level to a map: saving writes into the map, and
 * a later level built from that map starts from what was saved.
 */
package me.alraTia.custom_mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Display.BlockDisplay;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.junit.jupiter.api.Test;

class BlocksWithersQueueTest extends ModTest {
    /**
     * Saving this level's DimensionDataStorage puts each saved tag into savedData under its name,
     * such as "work_queue". A second call with the same map gives a level that starts with those
     * tags; workQueue uses this to model a restart.
     */
    static ServerLevel storedLevel(Map<String, CompoundTag> savedData) {
        return new ServerLevel(Level.OVERWORLD, Biomes.register("plains"), new DimensionDataStorage(savedData));
    }

    /**
     * Stream.toList builds a separate list, so displays removed later stay in it. cactusCreeper
     * relies on this to check isRemoved on each one after it leaves the level.
     */
    static List<BlockDisplay> displays(ServerLevel level) {
        return level.getAllEntities().stream().filter(entity -> entity instanceof BlockDisplay).map(entity -> (BlockDisplay) entity).toList();
    }

    /**
     * Callers pass an entity that spawn has already added, so the flag is written after the entity
     * joins the level.
     */
    static <T extends Entity> T flag(T entity, String flag, boolean value) {
        entity.getPersistentData().m_128379_(flag, value);
        return entity;
    }

    /**
     * m_7839_(10, true) is applied after spawning. The tests treat an m_21223_ below 100 as proof
     * that this slime was hit.
     */
    static Slime bigSlime(ServerLevel level, double x, double z) {
        Slime slime = spawn(level, new Slime(EntityType.f_20526_, level), x, z);
        slime.m_7839_(10, true);
        return slime;
    }

    static Creeper creeper(ServerLevel level, String flag, double x) {
        return flag(spawn(level, new Creeper(EntityType.f_20558_, level), x, 0), flag, true);
    }

    static EnderMan enderman(ServerLevel level, double x) {
        return spawn(level, new EnderMan(EntityType.f_20566_, level), x, 0);
    }

    // a burned creeper burns unharmed; its death and its own blast set what is near on fire
    @Test
    void burnedCreeper() {
        ServerLevel level = level("plains");
        // Both creepers carry isBurned and stand 20 blocks apart. The blast at x 20 can reach the
        // enderman at 23.2, which is 3.2 blocks away. The enderman at x 2 is 18 blocks from the
        // blast and only 2 from the creeper that does not explode.
        Creeper burnedCreeper = creeper(level, "isBurned", 0), ignitedCreeper = creeper(level, "isBurned", 20);
        EnderMan nearEnderman = enderman(level, 2), blastEnderman = enderman(level, 23.2);
        ignitedCreeper.ignite();
        tick(level, 30);
        // Burning yet unharmed: fire ticks remain, the creeper has f_19607_, and its m_21223_
        // stays at 20.
        assertTrue(burnedCreeper.getRemainingFireTicks() > 0 && burnedCreeper.hasEffect(MobEffects.f_19607_));
        assertEquals(20, burnedCreeper.m_21223_());
        assertTrue(ignitedCreeper.isRemoved() && blastEnderman.getRemainingFireTicks() > 0);
        // Only one explosion happens, so the burning creeper at x 0 never blew up in those 30
        // ticks.
        assertEquals(1, level.explosions.size());
        assertEquals(0, level.droppedExperience);
        // The nearby enderman is untouched before m_6074_ is called on the burned creeper, so any
        // fire it has afterwards comes from that call.
        assertEquals(0, nearEnderman.getRemainingFireTicks());
        burnedCreeper.m_6074_();
        assertTrue(nearEnderman.getRemainingFireTicks() > 0);
    }

    // a cactus creeper's blast throws 3 or 4 cactus blocks that spin, hurt, land and vanish after 200 ticks
    @Test
    void cactusCreeper() {
        ServerLevel level = level("desert");
        creeper(level, "isCactusCreeper", 0).ignite();
        tick(level, 30);
        List<BlockDisplay> displays = displays(level);
        assertTrue(displays.size() == 3 || displays.size() == 4);
        // The slime stands at the creeper's spot. One tick later, the cactus displays must have
        // hurt it.
        Slime slime = bigSlime(level, 0, 0);
        tick(level, 1);
        assertTrue(slime.m_21223_() < 100);
        for (BlockDisplay display : displays) assertTrue(display.getBlockState().getBlock() == Blocks.CACTUS && display.getYRot() != 0);
        // Counting from the snapshot, after 1 + 197 = 198 ticks every display rests at y 64 and
        // still exists. The next tick removes them all, with one level event logged per display.
        tick(level, 197);
        for (BlockDisplay display : displays) assertTrue(display.m_20186_() == 64 && !display.isRemoved());
        tick(level, 1);
        assertTrue(displays.stream().allMatch(display -> display.isRemoved()));
        assertEquals(displays.size(), level.levelEvents.size());
    }

    // an overheated magma cube leaps, lands and throws burning blocks that hurt others, not it, and vanish on the ground
    @Test
    void overheatedMagmaCube() {
        ServerLevel level = level(Level.NETHER, "basalt_deltas");
        Slime slime = bigSlime(level, 0, 0);
        MagmaCube magmaCube = flag(spawn(level, new MagmaCube(EntityType.f_20468_, level), 0, 0), "isOverheated", true);
        magmaCube.m_7839_(3, true);
        magmaCube.setXRot(-90);
        magmaCube.m_6710_(slime);
        tick(level, 5);
        // After 5 ticks the cube, with pitch set to -90 and the slime as target, is above y 68 and
        // has thrown nothing. The blocks come only after the leap.
        assertTrue(magmaCube.m_20186_() > 68 && displays(level).isEmpty());
        // Waits one tick at a time for the first displays, capped at 100 ticks so the loop cannot
        // run forever if none appear.
        for (int i = 0; i < 100 && displays(level).isEmpty(); i++) level.tick();
        List<BlockDisplay> displays = displays(level);
        assertTrue(displays.size() >= 8 && displays.size() <= 11 && magmaCube.m_20096_());
        for (BlockDisplay display : displays) assertTrue(display.getBlockState().getBlock() == Blocks.MAGMA_BLOCK || display.getBlockState().getBlock() == Blocks.COAL_BLOCK);
        tick(level, 1);
        assertTrue(slime.m_21223_() < 100);
        tick(level, 40);
        assertTrue(displays(level).isEmpty());
        // The cube's m_21223_ is still 9, so its own falling blocks spared it.
        assertEquals(9, magmaCube.m_21223_());
    }

    // soul wither pillars, teleport, laser and waking stun; a plain wither's summoned skeletons
    @Test
    void withers() {
        Map<String, CompoundTag> savedData = new HashMap<>();
        ServerLevel level = storedLevel(savedData);
        EnderMan target = enderman(level, 10);
        WitherBoss wither = flag(spawn(level, new WitherBoss(EntityType.f_20496_, level), 0, 0), "isSoulWither", true);
        wither.makeInvulnerable();
        wither.m_6710_(target);
        tick(level, 1);
        // One tick after targeting, the soul wither stands at (10, -2), 2 blocks from its target
        // along z, and the target already has f_19597_.
        assertTrue(wither.m_20185_() == 10 && wither.m_20189_() == -2 && target.hasEffect(MobEffects.f_19597_));
        level.m_8895_().save();
        // The first saved task's extraData holds int arrays under positions. Entry "0" gives one
        // pillar spot, whose first and third values place the player.
        int[] pillar = savedData.get("work_queue").m_128437_("tasks", 10).m_128728_(0).m_128469_("extraData").m_128469_("positions").m_128465_("0");
        Player player = spawn(level, new Player(level), pillar[0], pillar[2]);
        // Counting from the wither's first tick, the player is unhurt through tick 29. On tick 30
        // it is hurt and given a stunTime of 40.
        tick(level, 28);
        assertEquals(20, player.m_21223_());
        tick(level, 1);
        assertTrue(player.m_21223_() < 20);
        assertEquals(40, player.getPersistentData().m_128451_("stunTime"));
        // At tick 218 the target has no stunTime; by tick 220 it has one.
        tick(level, 188);
        assertEquals(0, target.getPersistentData().m_128451_("stunTime"));
        tick(level, 2);
        assertTrue(target.getPersistentData().m_128451_("stunTime") > 0);

        level = level("plains");
        EnderMan walledTarget = enderman(level, -9.5);
        // This stone column at block z -1 lies between the target at z 0 and z -2, where the first
        // wither ended up relative to its target. Here the target must not get f_19597_.
        for (int y = 64; y < 68; y++) level.setBlockAndUpdate(new BlockPos(-10, y, -1), Blocks.STONE.m_49966_());
        flag(spawn(level, new WitherBoss(EntityType.f_20496_, level), 0, 0), "isSoulWither", true).m_6710_(walledTarget);
        tick(level, 1);
        assertFalse(walledTarget.hasEffect(MobEffects.f_19597_));

        level = level("plains");
        target = enderman(level, 10);
        wither = flag(spawn(level, new WitherBoss(EntityType.f_20496_, level), 0, 0), "isSoulWither", false);
        wither.m_6710_(target);
        tick(level, 1);
        List<WitherSkeleton> witherSkeletons = level.getAllEntities().stream().filter(entity -> entity instanceof WitherSkeleton).map(entity -> (WitherSkeleton) entity).toList();
        assertEquals(3, witherSkeletons.size());
        for (WitherSkeleton witherSkeleton : witherSkeletons) assertSame(Items.f_42411_, witherSkeleton.getItemBySlot(EquipmentSlot.MAINHAND).m_41720_());
        // The three summoned skeletons survive to tick 399. All are removed on tick 400, leaving
        // no item entities and no experience.
        tick(level, 398);
        assertTrue(witherSkeletons.stream().noneMatch(witherSkeleton -> witherSkeleton.isRemoved()));
        tick(level, 1);
        assertTrue(witherSkeletons.stream().allMatch(witherSkeleton -> witherSkeleton.isRemoved()));
        assertTrue(level.getAllEntities().stream().noneMatch(entity -> entity instanceof ItemEntity));
        assertEquals(0, level.droppedExperience);
    }

    // queued work runs when due, and after a save and a restart is still pending and still runs
    @Test
    void workQueue() {
        Map<String, CompoundTag> savedData = new HashMap<>();
        ServerLevel level = storedLevel(savedData);
        Player firstPlayer = spawn(level, new Player(level), 0, 0), secondPlayer = spawn(level, new Player(level), 5, 0);
        for (Player player : List.of(firstPlayer, secondPlayer)) {
            CompoundTag data = new CompoundTag();
            data.m_128362_("entity", player.m_20148_());
            // Each task's data names its player under "entity". The first task is due in 10 ticks,
            // the second in 20.
            TasksManager.queueWork(level, "lifeTime", player == firstPlayer ? 10 : 20, data);
        }
        tick(level, 9);
        assertFalse(firstPlayer.isRemoved());
        tick(level, 1);
        assertTrue(firstPlayer.isRemoved() && !secondPlayer.isRemoved());
        level.m_8895_().save();
        assertEquals(1, savedData.get("work_queue").m_128437_("tasks", 10).size());
        ServerLevel restartedLevel = storedLevel(savedData);
        Player reloadedPlayer = new Player(restartedLevel);
        // The second player is carried into the new level by an m_20240_ / m_20258_ round trip and
        // added as loaded chunk data, so the queued task can still find it.
        reloadedPlayer.m_20258_(secondPlayer.m_20240_(new CompoundTag()));
        restartedLevel.addLegacyChunkEntities(Stream.of(reloadedPlayer));
        // Ten of its 20 ticks had passed before the save. The reloaded player therefore survives 9
        // ticks and is removed on the 10th, not after a fresh 20.
        tick(restartedLevel, 9);
        assertFalse(reloadedPlayer.isRemoved());
        tick(restartedLevel, 1);
        assertTrue(reloadedPlayer.isRemoved());
    }

    // a block display with physics falls onto stone spinning, hurts what is in its box but dontHurt, and saves its flags
    @Test
    void blockDisplay() {
        ServerLevel level = level("plains");
        BlockDisplay display = new BlockDisplay(EntityType.f_268573_, level);
        IDisplayData displayData = (IDisplayData) display;
        displayData.setPhysicsValue(true);
        displayData.setRotatingValue(true);
        displayData.setDamageValue(1);
        display.m_6034_(0, 70, 0);
        level.m_7967_(display);
        Player player = spawn(level, new Player(level), 0.5, 0.5), sparedPlayer = spawn(level, new Player(level), 0.5, 0.5);
        // Both players stand under the display at the same spot. Only sparedPlayer is named in
        // dontHurt, by its m_20149_ string.
        display.getPersistentData().m_128359_("dontHurt", sparedPlayer.m_20149_());
        tick(level, 3);
        // yRot is sampled after 3 ticks and again one tick later. A change shows the display
        // turning as it falls, and a y below 70 shows it falling.
        float yRot = display.getYRot();
        tick(level, 1);
        assertTrue(display.m_20186_() < 70 && yRot != 0 && yRot != display.getYRot());
        tick(level, 30);
        assertTrue(display.m_20186_() == 64 && player.m_21223_() < 20 && !display.isRemoved());
        yRot = display.getYRot();
        tick(level, 1);
        assertTrue(yRot != 0 && yRot == display.getYRot()); // landed, it keeps its turn
        assertEquals(20, sparedPlayer.m_21223_());
        BlockDisplay loaded = new BlockDisplay(EntityType.f_268573_, level);
        // A save and load round trip must keep the physics, rotating and damage settings.
        loaded.m_20258_(display.m_20240_(new CompoundTag()));
        displayData = (IDisplayData) loaded;
        assertTrue(displayData.getPhysicsValue() && displayData.getRotatingValue() && displayData.getDamageValue() == 1);
    }
}
