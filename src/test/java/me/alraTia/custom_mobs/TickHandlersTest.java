/*
 * Exercises the handlers that run on tick, on death, on attack and on interaction. Each mob is
 * added as if loaded from saved data, so no random spawn variant interferes, and then flagged by
 * hand. All helpers share one plains level per test instance. The tests tick a counted number of
 * times and assert on m_21223_, effects, fire, positions, textures and persistent data.
 */
package me.alraTia.custom_mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TickHandlersTest extends ModTest {
    static final String TEXTURES = "custom_mobs:textures/entities/";
    /**
     * The field starts a fresh level for each test method under JUnit's default per-method
     * lifecycle.
     */
    final ServerLevel level = level("plains");

    /** Adds the entity at (x, 64, z) as loaded from disk (no spawn variant), then sets the flag. */
    <T extends Entity> T put(T entity, double x, double z, String flag) {
        entity.m_6034_(x, 64, z);
        level.addLegacyChunkEntities(Stream.<Entity>of(entity));
        if (flag != null) entity.getPersistentData().m_128379_(flag, true);
        return entity;
    }

    Zombie zombie(double x, String flag) {
        return put(new Zombie(EntityType.f_20501_, level), x, 0, flag);
    }

    /** Both breathers (with the flag) face a player 3 blocks ahead, the second at x = -9.5 through a wall; one tick. */
    Player[] breathe(Mob breather, Mob walledBreather, String flag) {
        Player[] players = new Player[2];
        Mob[] breathers = {breather, walledBreather};
        // Breather i stands at x i * -9.5, z 0, with its player 3 blocks ahead at z 3. The player
        // is assigned and targeted in one expression.
        for (int i = 0; i < 2; i++) put(breathers[i], i * -9.5, 0, flag).m_6710_(players[i] = put(new Player(level), i * -9.5, 3, null));
        // Two stone blocks at block x -10, z 1 stand between the second breather and its player.
        for (int y = 64; y < 66; y++) level.setBlockAndUpdate(new BlockPos(-10, y, 1), Blocks.STONE.m_49966_());
        tick(level, 1);
        // One tick must take the open player below 19, while the walled player stays at 20.
        assertTrue(players[0].m_21223_() < 19);
        assertEquals(20, players[1].m_21223_());
        return players;
    }

    @Test
    void vomitingZombieBreath() {
        Player player = breathe(new Zombie(EntityType.f_20501_, level), new Zombie(EntityType.f_20501_, level), "isVomiting")[0];
        assertTrue(player.hasEffect(MobEffects.f_19614_) && player.hasEffect(MobEffects.f_19597_));
    }

    @Test
    void burningPiglinBreath() {
        Player[] players = breathe(new ZombifiedPiglin(EntityType.f_20531_, level), new ZombifiedPiglin(EntityType.f_20531_, level), "isBurning");
        assertTrue(players[0].getRemainingFireTicks() > 0);
        assertEquals(0, players[1].getRemainingFireTicks());
    }

    @Test
    void frozenZombieArmourByHealth() {
        Zombie zombie = zombie(0, "isFrozen");
        // The f_22284_ value minus 2 follows health: 20 gives 16, 14 gives 10, 9 gives 4 and 4
        // gives 0. Each of the first three steps shows frozen_zombie_0 to _2, and the last clears
        // the texture.
        float[] healths = {20, 14, 9, 4};
        for (int i = 0; i < 4; i++) {
            zombie.m_21153_(healths[i]);
            tick(level, 1);
            assertEquals(new int[]{16, 10, 4, 0}[i], zombie.m_21051_(Attributes.f_22284_).getValue() - 2);
            assertEquals(i < 3 ? TEXTURES + "frozen_zombie_" + i + ".png" : "", texture(zombie));
        }
    }

    @Test
    void giantSpeedsUpThrowsAndStuns() {
        Zombie giant = zombie(0, "isGiant"), victim = zombie(5, null);
        // The giant is sent toward (0, 64, 1000) through m_6849_. After 310 ticks its f_22279_
        // value must exceed 0.4.
        giant.m_21566_().m_6849_(0, 64, 1000, 1);
        tick(level, 310);
        assertTrue(giant.m_21051_(Attributes.f_22279_).getValue() > 0.4);
        giant.doHurtTarget(victim);
        // The hit throws the victim, giving it an f_82481_ motion above 2.
        assertTrue(victim.m_20184_().f_82481_ > 2);
        victim.m_21566_().m_6849_(5, 64, 50, 1);
        tick(level, 5);
        // Although given a point at z 50, the victim has not moved off z 0 after 5 ticks.
        assertEquals(0, victim.m_20189_());
    }

    @Test
    void reviverSurvivesFirstDeath() {
        Skeleton skeleton = put(new Skeleton(EntityType.f_20524_, level), 0, 0, "canRevive");
        skeleton.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        skeleton.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        // The first m_6074_ leaves the reviver present with m_21223_ 20 and every slot empty. The
        // second m_6074_ removes it.
        skeleton.m_6074_();
        assertFalse(skeleton.isRemoved());
        assertEquals(20, skeleton.m_21223_());
        for (EquipmentSlot slot : EquipmentSlot.values()) assertTrue(skeleton.getItemBySlot(slot).isEmpty());
        skeleton.m_6074_();
        assertTrue(skeleton.isRemoved());
    }

    @Test
    void jungleSkeletonLeapsThenWaits() {
        Skeleton skeleton = put(new Skeleton(EntityType.f_20524_, level), 0, 0, "isJungleSkeleton");
        skeleton.m_6710_(put(new Player(level), 0, 10, null));
        tick(level, 1);
        assertTrue(skeleton.m_20186_() > 64);
        // After a first leap, the skeleton stays at y 64 for 40 settling ticks plus 250 more, so
        // it does not leap again within that time.
        tick(level, 40);
        for (int i = 0; i < 250; i++, tick(level, 1)) assertEquals(64, skeleton.m_20186_());
    }

    @Test
    void beeDefenderLetsOutBeesThatReturn() {
        Skeleton skeleton = put(new Skeleton(EntityType.f_20524_, level), 0, 0, "isBeeDefender");
        Player player = put(new Player(level), 0, 5, null);
        skeleton.getPersistentData().m_128405_("beesCount", 1);
        skeleton.m_6710_(player);
        tick(level, 1);
        List<Bee> bees = level.m_45976_(Bee.class, skeleton.m_20191_());
        assertEquals(1, bees.size());
        assertEquals(player, bees.get(0).m_5448_());
        skeleton.m_6710_(null);
        // With its target cleared, the bee has up to 1500 ticks to be removed, and then beesCount
        // must be above 0 again.
        for (int i = 0; i < 1500 && !bees.get(0).isRemoved(); i++) tick(level, 1);
        assertTrue(skeleton.getPersistentData().m_128451_("beesCount") > 0);

        List<Skeleton> defenders = new ArrayList<>();
        for (int i = 1; i <= 100; i++) defenders.add(put(new Skeleton(EntityType.f_20524_, level), i * 100, 0, "isBeeDefender"));
        defenders.forEach(defender -> defender.getPersistentData().m_128405_("beesCount", 1));
        tick(level, 4000);
        // For each defender, bees stored plus bees out linked to it by connectedWith must equal
        // the 1 it started with.
        for (Skeleton defender : defenders)
            assertEquals(1, defender.getPersistentData().m_128451_("beesCount") + level.getAllEntities().stream()
                    .filter(entity -> entity instanceof Bee && entity.getPersistentData().m_128461_("connectedWith").equals(defender.m_20149_())).count());
    }

    @Test
    void sneakyCreeperHidesFar() {
        // Distances 5 and 20 are tested. Only the player at 20 makes the creeper take f_19609_.
        for (int distance = 5; distance < 30; distance += 15) {
            Creeper creeper = put(new Creeper(EntityType.f_20558_, level), distance * 10, 0, "isSneaky");
            creeper.m_6710_(put(new Player(level), distance * 10, distance, null));
            tick(level, 1);
            assertEquals(distance > 12, creeper.hasEffect(MobEffects.f_19609_));
        }
    }

    @Test
    void muddyFrogCleanedWithShovel() {
        Frog frog = put(new Frog(EntityType.f_217012_, level), 0, 0, "isMuddy");
        ((ILivingData) frog).setTexture(TEXTURES + "muddy_temperate_frog.png");
        Player player = put(new Player(level), 1, 0, null);
        // Using an empty hand changes nothing; only the shovel clears the mud.
        player.interactOn(frog, InteractionHand.MAIN_HAND);
        assertTrue(frog.getPersistentData().m_128471_("isMuddy"));
        assertEquals(TEXTURES + "muddy_temperate_frog.png", texture(frog));
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(new ShovelItem("iron_shovel")));
        player.interactOn(frog, InteractionHand.MAIN_HAND);
        assertFalse(frog.getPersistentData().m_128471_("isMuddy"));
        assertEquals("", texture(frog));
        assertTrue(level.getAllEntities().stream().anyMatch(entity -> entity instanceof ItemEntity itemEntity && itemEntity.getItem().m_41720_() == Items.f_220216_));
    }

    @Test
    void slimeLetsOutHeldMobs() {
        // Eight flagged slimes and one unflagged slime at x 0 die, and together they release 16
        // mobs, all of them skeletons or zombies.
        for (int i = 0; i < 9; i++) put(new Slime(EntityType.f_20526_, level), i * 20, 0, i > 0 ? "isContainingOtherMobs" : null).m_6074_();
        List<Entity> releasedMobs = level.getAllEntities().stream().filter(entity -> !(entity instanceof Slime)).toList();
        assertEquals(16, releasedMobs.size());
        assertTrue(releasedMobs.stream().allMatch(entity -> entity instanceof Skeleton || entity instanceof Zombie));
        assertTrue(releasedMobs.stream().anyMatch(entity -> entity instanceof Skeleton) && releasedMobs.stream().anyMatch(entity -> entity instanceof Zombie));
    }

    @Test
    void bloodthirstySquidHuntsSurvivalPlayer() {
        Squid squid = put(new Squid(EntityType.f_20480_, level), 0, 0, "isBloodthirst");
        Player player = put(new Player(level), 10, 0, null), creativePlayer = put(new Player(level), 0, 0.5, null);
        // While both players are creative, the squid stays at x 0 and leaves the player beside it
        // unhurt.
        player.creative = creativePlayer.creative = true;
        tick(level, 20);
        assertEquals(0, squid.m_20185_());
        assertEquals(20, creativePlayer.m_21223_());
        player.creative = false;
        tick(level, 20);
        assertTrue(squid.m_20185_() > 5 && player.m_21223_() < 20);
    }

    @Test
    void smoulderingAndCrimsonWitherSkeletons() {
        WitherSkeleton smoulderingSkeleton = put(new WitherSkeleton(EntityType.f_20497_, level), 0, 0, "isSmouldering");
        Zombie zombie = zombie(2, null);
        String smoulderingTexture = TEXTURES + "smouldering_wither_skeleton_";
        ((ILivingData) smoulderingSkeleton).setTexture(smoulderingTexture + "0.png");
        List<String> textures = new ArrayList<>(List.of(texture(smoulderingSkeleton)));
        // Records each new texture until four are seen or 600 ticks pass. The sequence must cycle
        // 0, 1, 2 and back to 0.
        for (int i = 0; i < 600 && textures.size() < 4; i++, tick(level, 1))
            if (!texture(smoulderingSkeleton).equals(textures.get(textures.size() - 1))) textures.add(texture(smoulderingSkeleton));
        assertEquals(Stream.of(0, 1, 2, 0).map(index -> smoulderingTexture + index + ".png").toList(), textures);
        assertTrue(zombie.getRemainingFireTicks() > 0);

        Mob crimsonSkeleton = put(new WitherSkeleton(EntityType.f_20497_, level), 20, 0, "isCrimson");
        MobEffect[] effects = {MobEffects.f_19614_, MobEffects.f_19597_, MobEffects.f_19599_, MobEffects.f_19610_};
        int[] effectCounts = new int[4];
        for (int i = 0; i < 40; i++) {
            Zombie victim = zombie(20, null);
            crimsonSkeleton.doHurtTarget(victim);
            int effectsGiven = 0;
            // Each of the 40 hits must give exactly one of the four effects, and each effect must
            // appear at least once.
            for (int j = 0; j < 4; j++) if (victim.hasEffect(effects[j])) { effectCounts[j]++; effectsGiven++; }
            assertEquals(1, effectsGiven);
        }
        for (int effectCount : effectCounts) assertTrue(effectCount > 0);
    }
}
