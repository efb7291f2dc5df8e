package me.alraTia.custom_mobs;

import static java.util.stream.Collectors.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SpawnVariantsTest extends ModTest {
    /** Spawns n, grouped by texture name ("" for none), checking which names show up. */
    static <T extends Mob> Map<String, List<T>> vs(ServerLevel l, BiFunction<EntityType<T>, Level, T> c, EntityType<T> t, int n, String... k) {
        var m = spawnMany(l, c, t, n).stream().collect(groupingBy(e -> texture(e).replaceAll(".*/|\\.png", "")));
        assertEquals(Set.of(k), m.keySet());
        return m;
    }

    static <T> void all(Map<String, List<T>> m, String k, Predicate<T> p) {
        assertTrue(m.get(k).stream().allMatch(p), k);
    }

    static <T extends Entity> Predicate<T> f(String k) {
        return e -> e.getPersistentData().m_128471_(k);
    }

    static float sc(Entity e) {
        return ((ILivingData) e).getScaleValue();
    }

    static Item in(LivingEntity e, EquipmentSlot s) {
        return e.getItemBySlot(s).m_41720_();
    }

    static Map<String, List<Zombie>> zs(String b, String... k) {
        return vs(level(b), Zombie::new, EntityType.f_20501_, 600, k);
    }

    // job 2
    @Test
    void zombieVariants() {
        var p = zs("plains", "", "zombie_leader", "vomiting_zombie", "giant_zombie", "tanky_zombie");
        all(p, "zombie_leader", e -> e.m_21223_() == 50 && in(e, MAINHAND) == Items.f_42386_ && in(e, CHEST) == Items.f_42469_
                && in(e, FEET) == Items.f_42475_ && in(e, HEAD) == Items.f_42468_);
        all(p, "vomiting_zombie", f("isVomiting"));
        all(p, "giant_zombie", e -> f("isGiant").test(e) && e.m_21223_() == 50 && sc(e) == 1.5f
                && e.m_21051_(Attributes.f_22281_).getValue() == 8);
        all(p, "tanky_zombie", e -> e.m_21223_() == 40 && sc(e) == 1.2f);
        assertEquals(Set.of(Items.AIR, Items.f_42424_, Items.f_42423_), p.get("").stream().map(e -> in(e, MAINHAND)).collect(toSet()));
        var r = zs("forest", "", "zombie_leader", "vomiting_zombie", "rooted_zombie", "tanky_zombie");
        all(r, "rooted_zombie", f("isRooted"));
        var m = zs("lush_caves", "zombie_leader", "vomiting_zombie", "mossy_zombie");
        all(m, "mossy_zombie", e -> e.m_21223_() == 30);
        var s = zs("snowy_plains", "", "zombie_leader", "vomiting_zombie", "frozen_zombie_0", "tanky_zombie");
        all(s, "frozen_zombie_0", f("isFrozen"));
    }

    static Map<String, List<Skeleton>> ss(String b, String... k) {
        return vs(level(b), Skeleton::new, EntityType.f_20524_, 200, k);
    }

    // job 6
    @Test
    void skeletonVariants() {
        var b = ss("flower_forest", "", "skeleton_variant_0", "bee_skeleton", "reviver");
        all(b, "bee_skeleton", e -> f("isBeeDefender").test(e) && in(e, HEAD) == Items.f_42785_
                && e.getPersistentData().m_128451_("beesCount") % 3 > 0);
        var j = ss("jungle", "", "skeleton_variant_0", "jungle_skeleton", "reviver");
        all(j, "jungle_skeleton", e -> f("isJungleSkeleton").test(e) && in(e, MAINHAND) == Items.f_42425_
                && e.m_21223_() == 16 && sc(e) == 0.8f);
        var d = ss("dripstone_caves", "dripstone_skeleton");
        all(d, "dripstone_skeleton", e -> e.m_21051_(Attributes.f_22284_).getValue() == 4);
        var p = ss("plains", "", "skeleton_variant_0", "reviver");
        all(p, "reviver", f("canRevive"));
    }

    // job 10
    @Test
    void creeperVariants() {
        var d = vs(level("desert"), Creeper::new, EntityType.f_20558_, 200, "", "cactus_creeper", "burned_creeper");
        all(d, "cactus_creeper", f("isCactusCreeper"));
        all(d, "burned_creeper", f("isBurned"));
        var p = vs(level("plains"), Creeper::new, EntityType.f_20558_, 200, "", "burned_creeper");
        assertTrue(p.get("").stream().anyMatch(f("isSneaky")));
    }

    static void en(ResourceKey<Level> d, String b, String k, int h) {
        all(vs(level(d, b), EnderMan::new, EntityType.f_20566_, 1, k), k, e -> e.m_21223_() == h);
    }

    // job 14
    @Test
    void endermanVariants() {
        en(Level.NETHER, "warped_forest", "warped_enderman", 60);
        en(Level.f_46430_, "the_end", "void_enderman", 70);
        en(Level.OVERWORLD, "plains", "", 40);
    }

    // job 16
    @Test
    void goatTexture() {
        vs(level("meadow"), Goat::new, EntityType.f_147035_, 100, "", "goat_variant_0");
    }

    // job 18
    @Test
    void slimeVariants() {
        var s = vs(level("swamp"), Slime::new, EntityType.f_20526_, 300, "", "poisonous_slime");
        all(s, "poisonous_slime", f("isPoisonous"));
        long c = s.get("").stream().filter(e -> f("isContainingOtherMobs").test(e) && e.m_33632_() == 6).count();
        assertTrue(c > 5 && c < 60);
        assertEquals(c, s.get("").stream().filter(e -> e.m_33632_() > 1).count());
        var p = vs(level("plains"), Slime::new, EntityType.f_20526_, 300, "");
        assertFalse(p.get("").stream().anyMatch(f("isPoisonous")));
    }

    // job 19
    @Test
    void squidVariants() {
        var s = vs(level("ocean"), Squid::new, EntityType.f_20480_, 200, "", "squid_variant_0", "bloodthirst_squid");
        all(s, "bloodthirst_squid", e -> f("isBloodthirst").test(e) && e.m_21223_() == 30 && sc(e) >= 1.1f && sc(e) < 1.6f);
        var n = s.get("").stream().map(SpawnVariantsTest::sc).toList();
        assertTrue(n.contains(1f) && n.stream().anyMatch(x -> x < 1) && n.stream().allMatch(x -> x >= 0.5f && x <= 1));
    }

    // job 20
    @Test
    void striderJockeys() {
        ServerLevel l = level(Level.NETHER, "crimson_forest");
        var ss = spawnMany(l, Strider::new, EntityType.f_20482_, 150);
        var j = ss.stream().filter(Strider::isSaddled).toList();
        assertFalse(j.isEmpty());
        assertEquals(150 + 2 * j.size(), l.getAllEntities().size());
        for (Strider s : j) {
            var a = (WitherSkeleton) s.getPassengers().get(0);
            var b = (WitherSkeleton) a.getPassengers().get(0);
            assertEquals(Items.f_42685_, in(a, MAINHAND));
            assertEquals(Items.f_42411_, in(b, MAINHAND));
        }
        ServerLevel k = level(Level.NETHER, "crimson_forest");
        for (int i = 0; i < 150; i++) {
            var s = new Strider(EntityType.f_20482_, k);
            s.setBaby(true);
            assertFalse(spawn(k, s, i, 0).isSaddled());
        }
        assertEquals(150, k.getAllEntities().size());
    }

    // job 21
    @Test
    void witherSkeletonVariants() {
        var w = vs(level(Level.NETHER, "soul_sand_valley"), WitherSkeleton::new, EntityType.f_20497_, 200, "", "smouldering_wither_skeleton_0", "crimson_wither_skeleton");
        all(w, "smouldering_wither_skeleton_0", f("isSmouldering"));
        all(w, "crimson_wither_skeleton", f("isCrimson"));
    }

    // job 23
    @Test
    void burningZombifiedPiglin() {
        var z = vs(level(Level.NETHER, "nether_wastes"), ZombifiedPiglin::new, EntityType.f_20531_, 100, "", "burning_zombified_piglin");
        all(z, "burning_zombified_piglin", f("isBurning"));
    }

    // loadedFromDisk: no handler touches an entity read from saved data
    @Test
    void savedEntitiesGetNoVariant() {
        ServerLevel l = level(Level.f_46430_, "lush_caves");
        List<Mob> es = new ArrayList<>();
        for (int i = 0; i < 100; i++)
            es.addAll(List.of(new Zombie(EntityType.f_20501_, l), new Skeleton(EntityType.f_20524_, l), new Creeper(EntityType.f_20558_, l),
                    new EnderMan(EntityType.f_20566_, l), new Goat(EntityType.f_147035_, l), new Slime(EntityType.f_20526_, l),
                    new Squid(EntityType.f_20480_, l), new Strider(EntityType.f_20482_, l), new WitherSkeleton(EntityType.f_20497_, l),
                    new ZombifiedPiglin(EntityType.f_20531_, l)));
        l.addLegacyChunkEntities(es.stream().map(Entity.class::cast));
        assertEquals(es.size(), l.getAllEntities().size());
        for (Mob e : es)
            assertTrue(texture(e).isEmpty() && sc(e) == 1 && e.getPersistentData().m_128440_() == 0 && in(e, MAINHAND) == Items.AIR);
    }
}
