package me.alraTia.custom_mobs;

import static org.junit.jupiter.api.Assertions.*;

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
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TickHandlersTest extends ModTest {
    static final String T = "custom_mobs:textures/entities/";
    final ServerLevel l = level("plains");

    /** Adds e at (x, 64, z) as loaded from disk (no spawn variant), then sets flag f. */
    <E extends Entity> E put(E e, double x, double z, String f) {
        e.m_6034_(x, 64, z);
        l.addLegacyChunkEntities(Stream.<Entity>of(e));
        if (f != null) e.getPersistentData().m_128379_(f, true);
        return e;
    }

    Zombie zombie(double x, String f) {
        return put(new Zombie(EntityType.f_20501_, l), x, 0, f);
    }

    /** a and b (flag f) each face a player 3 blocks ahead, b at x = -9.5 through a wall; one tick. */
    Player[] breathe(Mob a, Mob b, String f) {
        Player[] p = new Player[2];
        Mob[] m = {a, b};
        for (int i = 0; i < 2; i++) put(m[i], i * -9.5, 0, f).m_6710_(p[i] = put(new Player(l), i * -9.5, 3, null));
        for (int y = 64; y < 66; y++) l.setBlockAndUpdate(new BlockPos(-10, y, 1), Blocks.STONE.m_49966_());
        tick(l, 1);
        assertTrue(p[0].m_21223_() < 19);
        assertEquals(20, p[1].m_21223_());
        return p;
    }

    @Test // 3
    void vomitingZombieBreath() {
        Player p = breathe(new Zombie(EntityType.f_20501_, l), new Zombie(EntityType.f_20501_, l), "isVomiting")[0];
        assertTrue(p.hasEffect(MobEffects.f_19614_) && p.hasEffect(MobEffects.f_19597_));
    }

    @Test // 23
    void burningPiglinBreath() {
        Player[] p = breathe(new ZombifiedPiglin(EntityType.f_20531_, l), new ZombifiedPiglin(EntityType.f_20531_, l), "isBurning");
        assertTrue(p[0].getRemainingFireTicks() > 0);
        assertEquals(0, p[1].getRemainingFireTicks());
    }

    @Test // 4
    void frozenZombieArmourByHealth() {
        Zombie z = zombie(0, "isFrozen");
        float[] h = {20, 14, 9, 4};
        for (int i = 0; i < 4; i++) {
            z.m_21153_(h[i]);
            tick(l, 1);
            assertEquals(new int[]{16, 10, 4, 0}[i], z.m_21051_(Attributes.f_22284_).getValue() - 2);
            assertEquals(i < 3 ? T + "frozen_zombie_" + i + ".png" : "", texture(z));
        }
    }

    @Test // 5
    void giantSpeedsUpThrowsAndStuns() {
        Zombie g = zombie(0, "isGiant"), v = zombie(5, null);
        g.m_21566_().m_6849_(0, 64, 1000, 1);
        tick(l, 310);
        assertTrue(g.m_21051_(Attributes.f_22279_).getValue() > 0.4);
        g.doHurtTarget(v);
        assertTrue(v.m_20184_().f_82481_ > 2);
        v.m_21566_().m_6849_(5, 64, 50, 1);
        tick(l, 5);
        assertEquals(0, v.m_20189_());
    }

    @Test // 7
    void reviverSurvivesFirstDeath() {
        Skeleton s = put(new Skeleton(EntityType.f_20524_, l), 0, 0, "canRevive");
        s.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        s.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        s.m_6074_();
        assertFalse(s.isRemoved());
        assertEquals(20, s.m_21223_());
        for (EquipmentSlot e : EquipmentSlot.values()) assertTrue(s.getItemBySlot(e).isEmpty());
        s.m_6074_();
        assertTrue(s.isRemoved());
    }

    @Test // 8
    void jungleSkeletonLeapsThenWaits() {
        Skeleton s = put(new Skeleton(EntityType.f_20524_, l), 0, 0, "isJungleSkeleton");
        s.m_6710_(put(new Player(l), 0, 10, null));
        tick(l, 1);
        assertTrue(s.m_20186_() > 64);
        tick(l, 40);
        for (int i = 0; i < 250; i++, tick(l, 1)) assertEquals(64, s.m_20186_());
    }

    @Test // 9
    void beeDefenderLetsOutBeesThatReturn() {
        Skeleton s = put(new Skeleton(EntityType.f_20524_, l), 0, 0, "isBeeDefender");
        Player p = put(new Player(l), 0, 5, null);
        s.getPersistentData().m_128405_("beesCount", 1);
        s.m_6710_(p);
        tick(l, 1);
        List<Bee> b = l.m_45976_(Bee.class, s.m_20191_());
        assertEquals(1, b.size());
        assertEquals(p, b.get(0).m_5448_());
        s.m_6710_(null);
        for (int i = 0; i < 1500 && !b.get(0).isRemoved(); i++) tick(l, 1);
        assertTrue(s.getPersistentData().m_128451_("beesCount") > 0);

        List<Skeleton> defenders = new ArrayList<>();
        for (int i = 1; i <= 100; i++) defenders.add(put(new Skeleton(EntityType.f_20524_, l), i * 100, 0, "isBeeDefender"));
        defenders.forEach(defender -> defender.getPersistentData().m_128405_("beesCount", 1));
        tick(l, 4000);
        for (Skeleton defender : defenders)
            assertEquals(1, defender.getPersistentData().m_128451_("beesCount") + l.getAllEntities().stream()
                    .filter(entity -> entity instanceof Bee && entity.getPersistentData().m_128461_("connectedWith").equals(defender.m_20149_())).count());
    }

    @Test // 11
    void sneakyCreeperHidesFar() {
        for (int d = 5; d < 30; d += 15) {
            Creeper c = put(new Creeper(EntityType.f_20558_, l), d * 10, 0, "isSneaky");
            c.m_6710_(put(new Player(l), d * 10, d, null));
            tick(l, 1);
            assertEquals(d > 12, c.hasEffect(MobEffects.f_19609_));
        }
    }

    @Test // 15
    void muddyFrogCleanedWithShovel() {
        Frog f = put(new Frog(EntityType.f_217012_, l), 0, 0, "isMuddy");
        ((ILivingData) f).setTexture(T + "muddy_temperate_frog.png");
        Player p = put(new Player(l), 1, 0, null);
        p.interactOn(f, InteractionHand.MAIN_HAND);
        assertTrue(f.getPersistentData().m_128471_("isMuddy"));
        assertEquals(T + "muddy_temperate_frog.png", texture(f));
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(new ShovelItem("iron_shovel")));
        p.interactOn(f, InteractionHand.MAIN_HAND);
        assertFalse(f.getPersistentData().m_128471_("isMuddy"));
        assertEquals("", texture(f));
        assertTrue(l.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().m_41720_() == Items.f_220216_));
    }

    @Test // 18
    void slimeLetsOutHeldMobs() {
        for (int i = 0; i < 9; i++) put(new Slime(EntityType.f_20526_, l), i * 20, 0, i > 0 ? "isContainingOtherMobs" : null).m_6074_();
        List<Entity> m = l.getAllEntities().stream().filter(e -> !(e instanceof Slime)).toList();
        assertEquals(16, m.size());
        assertTrue(m.stream().allMatch(e -> e instanceof Skeleton || e instanceof Zombie));
        assertTrue(m.stream().anyMatch(e -> e instanceof Skeleton) && m.stream().anyMatch(e -> e instanceof Zombie));
    }

    @Test // 19
    void bloodthirstySquidHuntsSurvivalPlayer() {
        Squid s = put(new Squid(EntityType.f_20480_, l), 0, 0, "isBloodthirst");
        Player p = put(new Player(l), 10, 0, null), creativePlayer = put(new Player(l), 0, 0.5, null);
        p.creative = creativePlayer.creative = true;
        tick(l, 20);
        assertEquals(0, s.m_20185_());
        assertEquals(20, creativePlayer.m_21223_());
        p.creative = false;
        tick(l, 20);
        assertTrue(s.m_20185_() > 5 && p.m_21223_() < 20);
    }

    @Test // 21
    void smoulderingAndCrimsonWitherSkeletons() {
        WitherSkeleton w = put(new WitherSkeleton(EntityType.f_20497_, l), 0, 0, "isSmouldering");
        Zombie z = zombie(2, null);
        String s = T + "smouldering_wither_skeleton_";
        ((ILivingData) w).setTexture(s + "0.png");
        List<String> t = new ArrayList<>(List.of(texture(w)));
        for (int i = 0; i < 600 && t.size() < 4; i++, tick(l, 1))
            if (!texture(w).equals(t.get(t.size() - 1))) t.add(texture(w));
        assertEquals(Stream.of(0, 1, 2, 0).map(i -> s + i + ".png").toList(), t);
        assertTrue(z.getRemainingFireTicks() > 0);

        Mob c = put(new WitherSkeleton(EntityType.f_20497_, l), 20, 0, "isCrimson");
        MobEffect[] e = {MobEffects.f_19614_, MobEffects.f_19597_, MobEffects.f_19599_, MobEffects.f_19610_};
        int[] n = new int[4];
        for (int i = 0; i < 40; i++) {
            Zombie v = zombie(20, null);
            c.doHurtTarget(v);
            int k = 0;
            for (int j = 0; j < 4; j++) if (v.hasEffect(e[j])) { n[j]++; k++; }
            assertEquals(1, k);
        }
        for (int x : n) assertTrue(x > 0);
    }
}
