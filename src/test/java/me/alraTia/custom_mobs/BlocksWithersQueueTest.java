package me.alraTia.custom_mobs;

import static org.junit.jupiter.api.Assertions.*;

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
    static ServerLevel stored(Map<String, CompoundTag> m) {
        return new ServerLevel(Level.OVERWORLD, Biomes.register("plains"), new DimensionDataStorage(m));
    }

    static List<BlockDisplay> ds(ServerLevel l) {
        return l.getAllEntities().stream().filter(e -> e instanceof BlockDisplay).map(e -> (BlockDisplay) e).toList();
    }

    static <T extends Entity> T flag(T e, String f, boolean v) {
        e.getPersistentData().m_128379_(f, v);
        return e;
    }

    static Slime bigSlime(ServerLevel l, double x, double z) {
        Slime s = spawn(l, new Slime(EntityType.f_20526_, l), x, z);
        s.m_7839_(10, true);
        return s;
    }

    static Creeper creeper(ServerLevel l, String f, double x) {
        return flag(spawn(l, new Creeper(EntityType.f_20558_, l), x, 0), f, true);
    }

    static EnderMan ender(ServerLevel l, double x) {
        return spawn(l, new EnderMan(EntityType.f_20566_, l), x, 0);
    }

    // 12: a burned creeper burns unharmed; its death and its own blast set what is near on fire
    @Test
    void burnedCreeper() {
        ServerLevel l = level("plains");
        Creeper c = creeper(l, "isBurned", 0), b = creeper(l, "isBurned", 20);
        EnderMan e = ender(l, 2), f = ender(l, 23.2);
        b.ignite();
        tick(l, 30);
        assertTrue(c.getRemainingFireTicks() > 0 && c.hasEffect(MobEffects.f_19607_));
        assertEquals(20, c.m_21223_());
        assertTrue(b.isRemoved() && f.getRemainingFireTicks() > 0);
        assertEquals(1, l.explosions.size());
        assertEquals(0, l.droppedExperience);
        assertEquals(0, e.getRemainingFireTicks());
        c.m_6074_();
        assertTrue(e.getRemainingFireTicks() > 0);
    }

    // 13: a cactus creeper's blast throws 3 or 4 cactus blocks that spin, hurt, land and vanish after 200 ticks
    @Test
    void cactusCreeper() {
        ServerLevel l = level("desert");
        creeper(l, "isCactusCreeper", 0).ignite();
        tick(l, 30);
        List<BlockDisplay> d = ds(l);
        assertTrue(d.size() == 3 || d.size() == 4);
        Slime s = bigSlime(l, 0, 0);
        tick(l, 1);
        assertTrue(s.m_21223_() < 100);
        for (BlockDisplay b : d) assertTrue(b.getBlockState().getBlock() == Blocks.CACTUS && b.getYRot() != 0);
        tick(l, 197);
        for (BlockDisplay b : d) assertTrue(b.m_20186_() == 64 && !b.isRemoved());
        tick(l, 1);
        assertTrue(d.stream().allMatch(b -> b.isRemoved()));
        assertEquals(d.size(), l.levelEvents.size());
    }

    // 17: an overheated magma cube leaps, lands and throws burning blocks that hurt others, not it, and vanish on the ground
    @Test
    void overheatedMagmaCube() {
        ServerLevel l = level(Level.NETHER, "basalt_deltas");
        Slime s = bigSlime(l, 0, 0);
        MagmaCube m = flag(spawn(l, new MagmaCube(EntityType.f_20468_, l), 0, 0), "isOverheated", true);
        m.m_7839_(3, true);
        m.setXRot(-90);
        m.m_6710_(s);
        tick(l, 5);
        assertTrue(m.m_20186_() > 68 && ds(l).isEmpty());
        for (int i = 0; i < 100 && ds(l).isEmpty(); i++) l.tick();
        List<BlockDisplay> d = ds(l);
        assertTrue(d.size() >= 8 && d.size() <= 11 && m.m_20096_());
        for (BlockDisplay b : d) assertTrue(b.getBlockState().getBlock() == Blocks.MAGMA_BLOCK || b.getBlockState().getBlock() == Blocks.COAL_BLOCK);
        tick(l, 1);
        assertTrue(s.m_21223_() < 100);
        tick(l, 40);
        assertTrue(ds(l).isEmpty());
        assertEquals(9, m.m_21223_());
    }

    // 22: soul wither pillars, teleport, laser and waking stun; a plain wither's summoned skeletons
    @Test
    void withers() {
        Map<String, CompoundTag> m = new HashMap<>();
        ServerLevel l = stored(m);
        EnderMan t = ender(l, 10);
        WitherBoss w = flag(spawn(l, new WitherBoss(EntityType.f_20496_, l), 0, 0), "isSoulWither", true);
        w.makeInvulnerable();
        w.m_6710_(t);
        tick(l, 1);
        assertTrue(w.m_20185_() == 10 && w.m_20189_() == -2 && t.hasEffect(MobEffects.f_19597_));
        l.m_8895_().save();
        int[] p = m.get("work_queue").m_128437_("tasks", 10).m_128728_(0).m_128469_("extraData").m_128469_("positions").m_128465_("0");
        Player v = spawn(l, new Player(l), p[0], p[2]);
        tick(l, 28);
        assertEquals(20, v.m_21223_());
        tick(l, 1);
        assertTrue(v.m_21223_() < 20);
        assertEquals(40, v.getPersistentData().m_128451_("stunTime"));
        tick(l, 188);
        assertEquals(0, t.getPersistentData().m_128451_("stunTime"));
        tick(l, 2);
        assertTrue(t.getPersistentData().m_128451_("stunTime") > 0);

        ServerLevel level = level("plains");
        EnderMan walledTarget = ender(level, -9.5);
        for (int y = 64; y < 68; y++) level.setBlockAndUpdate(new BlockPos(-10, y, -1), Blocks.STONE.m_49966_());
        flag(spawn(level, new WitherBoss(EntityType.f_20496_, level), 0, 0), "isSoulWither", true).m_6710_(walledTarget);
        tick(level, 1);
        assertFalse(walledTarget.hasEffect(MobEffects.f_19597_));

        l = level("plains");
        t = ender(l, 10);
        w = flag(spawn(l, new WitherBoss(EntityType.f_20496_, l), 0, 0), "isSoulWither", false);
        w.m_6710_(t);
        tick(l, 1);
        List<WitherSkeleton> s = l.getAllEntities().stream().filter(e -> e instanceof WitherSkeleton).map(e -> (WitherSkeleton) e).toList();
        assertEquals(3, s.size());
        for (WitherSkeleton k : s) assertSame(Items.f_42411_, k.getItemBySlot(EquipmentSlot.MAINHAND).m_41720_());
        tick(l, 398);
        assertTrue(s.stream().noneMatch(k -> k.isRemoved()));
        tick(l, 1);
        assertTrue(s.stream().allMatch(k -> k.isRemoved()));
        assertTrue(l.getAllEntities().stream().noneMatch(e -> e instanceof ItemEntity));
        assertEquals(0, l.droppedExperience);
    }

    // 24: queued work runs when due, and after a save and a restart is still pending and still runs
    @Test
    void workQueue() {
        Map<String, CompoundTag> m = new HashMap<>();
        ServerLevel l = stored(m);
        Player a = spawn(l, new Player(l), 0, 0), b = spawn(l, new Player(l), 5, 0);
        for (Player q : List.of(a, b)) {
            CompoundTag x = new CompoundTag();
            x.m_128362_("entity", q.m_20148_());
            TasksManager.queueWork(l, "lifeTime", q == a ? 10 : 20, x);
        }
        tick(l, 9);
        assertFalse(a.isRemoved());
        tick(l, 1);
        assertTrue(a.isRemoved() && !b.isRemoved());
        l.m_8895_().save();
        assertEquals(1, m.get("work_queue").m_128437_("tasks", 10).size());
        ServerLevel r = stored(m);
        Player c = new Player(r);
        c.m_20258_(b.m_20240_(new CompoundTag()));
        r.addLegacyChunkEntities(Stream.of(c));
        tick(r, 9);
        assertFalse(c.isRemoved());
        tick(r, 1);
        assertTrue(c.isRemoved());
    }

    // 26: a block display with physics falls onto stone spinning, hurts what is in its box but dontHurt, and saves its flags
    @Test
    void blockDisplay() {
        ServerLevel l = level("plains");
        BlockDisplay d = new BlockDisplay(EntityType.f_268573_, l);
        IDisplayData i = (IDisplayData) d;
        i.setPhysicsValue(true);
        i.setRotatingValue(true);
        i.setDamageValue(1);
        d.m_6034_(0, 70, 0);
        l.m_7967_(d);
        Player a = spawn(l, new Player(l), 0.5, 0.5), b = spawn(l, new Player(l), 0.5, 0.5);
        d.getPersistentData().m_128359_("dontHurt", b.m_20149_());
        tick(l, 3);
        float r = d.getYRot();
        tick(l, 1);
        assertTrue(d.m_20186_() < 70 && r != 0 && r != d.getYRot());
        tick(l, 30);
        assertTrue(d.m_20186_() == 64 && a.m_21223_() < 20 && !d.isRemoved());
        assertEquals(20, b.m_21223_());
        BlockDisplay e = new BlockDisplay(EntityType.f_268573_, l);
        e.m_20258_(d.m_20240_(new CompoundTag()));
        i = (IDisplayData) e;
        assertTrue(i.getPhysicsValue() && i.getRotatingValue() && i.getDamageValue() == 1);
    }
}
