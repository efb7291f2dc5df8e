/*
 * Spawns large batches of one mob kind in a chosen dimension and biome, then groups them by the
 * short name of their texture. Each test first asserts the exact set of names seen, so a missing
 * variant or an unexpected one both fail. It then checks each group's flags, m_21223_, scale,
 * attributes and equipment. The last test adds mobs as if loaded from saved data and checks that
 * none of them was changed.
 */
package me.alraTia.custom_mobs;

import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.toSet;
import static net.minecraft.world.entity.EquipmentSlot.CHEST;
import static net.minecraft.world.entity.EquipmentSlot.FEET;
import static net.minecraft.world.entity.EquipmentSlot.HEAD;
import static net.minecraft.world.entity.EquipmentSlot.MAINHAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SpawnVariantsTest extends ModTest {
    /** Spawns count mobs, grouped by texture name ("" for none), checking which names show up. */
    static <T extends Mob> Map<String, List<T>> spawnByTexture(ServerLevel level, BiFunction<EntityType<T>, Level, T> constructor, EntityType<T> type, int count, String... textures) {
        // The regex removes everything up to the last '/' and the ".png" suffix, so
        // "custom_mobs:textures/entities/giant_zombie.png" becomes "giant_zombie". An empty
        // texture stays "", which groups the plain mobs.
        var mobsByTexture = spawnMany(level, constructor, type, count).stream().collect(groupingBy(mob -> texture(mob).replaceAll(".*/|\\.png", "")));
        // Set.of throws if a name is listed twice. Set equality requires every listed name to
        // appear and no other name to appear.
        assertEquals(Set.of(textures), mobsByTexture.keySet());
        return mobsByTexture;
    }

    /**
     * get cannot return null here, because spawnByTexture has already asserted that the key
     * exists. The texture name is passed as the failure message.
     */
    static <T> void assertVariant(Map<String, List<T>> mobsByTexture, String texture, Predicate<T> predicate) {
        assertTrue(mobsByTexture.get(texture).stream().allMatch(predicate), texture);
    }

    static <T extends Entity> Predicate<T> hasFlag(String flag) {
        return entity -> entity.getPersistentData().m_128471_(flag);
    }

    static float scaleOf(Entity entity) {
        return ((ILivingData) entity).getScaleValue();
    }

    static Item itemIn(LivingEntity livingEntity, EquipmentSlot slot) {
        return livingEntity.getItemBySlot(slot).m_41720_();
    }

    static Map<String, List<Zombie>> zombiesByTexture(String biome, String... textures) {
        return spawnByTexture(level(biome), Zombie::new, EntityType.f_20501_, 600, textures);
    }

    @Test
    void zombieVariants() {
        var plains = zombiesByTexture("plains", "", "zombie_leader", "vomiting_zombie", "giant_zombie", "tanky_zombie");
        assertVariant(plains, "zombie_leader", zombie -> zombie.m_21223_() == 50 && itemIn(zombie, MAINHAND) == Items.f_42386_ && itemIn(zombie, CHEST) == Items.f_42469_
                && itemIn(zombie, FEET) == Items.f_42475_ && itemIn(zombie, HEAD) == Items.f_42468_);
        assertVariant(plains, "vomiting_zombie", hasFlag("isVomiting"));
        assertVariant(plains, "giant_zombie", zombie -> hasFlag("isGiant").test(zombie) && zombie.m_21223_() == 50 && scaleOf(zombie) == 1.5f
                && zombie.m_21051_(Attributes.f_22281_).getValue() == 8);
        assertVariant(plains, "tanky_zombie", zombie -> zombie.m_21223_() == 40 && scaleOf(zombie) == 1.2f);
        // Plain zombies hold AIR, f_42424_ or f_42423_ in the main hand, and all three occur among
        // the 600.
        assertEquals(Set.of(Items.AIR, Items.f_42424_, Items.f_42423_), plains.get("").stream().map(zombie -> itemIn(zombie, MAINHAND)).collect(toSet()));
        var forest = zombiesByTexture("forest", "", "zombie_leader", "vomiting_zombie", "rooted_zombie", "tanky_zombie");
        assertVariant(forest, "rooted_zombie", hasFlag("isRooted"));
        // There is no "" group here: every zombie in lush_caves comes out as some variant.
        var lushCaves = zombiesByTexture("lush_caves", "zombie_leader", "vomiting_zombie", "mossy_zombie");
        assertVariant(lushCaves, "mossy_zombie", zombie -> zombie.m_21223_() == 30);
        var snowyPlains = zombiesByTexture("snowy_plains", "", "zombie_leader", "vomiting_zombie", "frozen_zombie_0", "tanky_zombie");
        assertVariant(snowyPlains, "frozen_zombie_0", hasFlag("isFrozen"));
    }

    static Map<String, List<Skeleton>> skeletonsByTexture(String biome, String... textures) {
        return spawnByTexture(level(biome), Skeleton::new, EntityType.f_20524_, 200, textures);
    }

    @Test
    void skeletonVariants() {
        var flowerForest = skeletonsByTexture("flower_forest", "", "skeleton_variant_0", "bee_skeleton", "reviver");
        assertVariant(flowerForest, "bee_skeleton", skeleton -> hasFlag("isBeeDefender").test(skeleton) && itemIn(skeleton, HEAD) == Items.f_42785_
                && skeleton.getPersistentData().m_128451_("beesCount") % 3 > 0);
        var jungle = skeletonsByTexture("jungle", "", "skeleton_variant_0", "jungle_skeleton", "reviver");
        assertVariant(jungle, "jungle_skeleton", skeleton -> hasFlag("isJungleSkeleton").test(skeleton) && itemIn(skeleton, MAINHAND) == Items.f_42425_
                && skeleton.m_21223_() == 16 && scaleOf(skeleton) == 0.8f);
        // Every dripstone_caves skeleton is this variant, with an f_22284_ value of 4.
        var dripstoneCaves = skeletonsByTexture("dripstone_caves", "dripstone_skeleton");
        assertVariant(dripstoneCaves, "dripstone_skeleton", skeleton -> skeleton.m_21051_(Attributes.f_22284_).getValue() == 4);
        var plains = skeletonsByTexture("plains", "", "skeleton_variant_0", "reviver");
        assertVariant(plains, "reviver", hasFlag("canRevive"));
    }

    @Test
    void creeperVariants() {
        var desert = spawnByTexture(level("desert"), Creeper::new, EntityType.f_20558_, 200, "", "cactus_creeper", "burned_creeper");
        assertVariant(desert, "cactus_creeper", hasFlag("isCactusCreeper"));
        assertVariant(desert, "burned_creeper", hasFlag("isBurned"));
        var plains = spawnByTexture(level("plains"), Creeper::new, EntityType.f_20558_, 200, "", "burned_creeper");
        // Sneaky creepers carry no texture, so they are found among the plain ones.
        assertTrue(plains.get("").stream().anyMatch(hasFlag("isSneaky")));
    }

    static void assertEndermanVariant(ResourceKey<Level> dimension, String biome, String texture, int health) {
        // A single enderman is spawned, so the name set must be exactly the given texture. The
        // outcome in these three biomes cannot be random.
        assertVariant(spawnByTexture(level(dimension, biome), EnderMan::new, EntityType.f_20566_, 1, texture), texture, enderman -> enderman.m_21223_() == health);
    }

    @Test
    void endermanVariants() {
        assertEndermanVariant(Level.NETHER, "warped_forest", "warped_enderman", 60);
        assertEndermanVariant(Level.f_46430_, "the_end", "void_enderman", 70);
        assertEndermanVariant(Level.OVERWORLD, "plains", "", 40);
    }

    @Test
    void goatTexture() {
        spawnByTexture(level("meadow"), Goat::new, EntityType.f_147035_, 100, "", "goat_variant_0");
    }

    @Test
    void slimeVariants() {
        var swamp = spawnByTexture(level("swamp"), Slime::new, EntityType.f_20526_, 300, "", "poisonous_slime");
        assertVariant(swamp, "poisonous_slime", hasFlag("isPoisonous"));
        // These are untextured swamp slimes flagged isContainingOtherMobs with m_33632_ of 6.
        // Between 6 and 59 of the 300 qualify.
        long containing = swamp.get("").stream().filter(slime -> hasFlag("isContainingOtherMobs").test(slime) && slime.m_33632_() == 6).count();
        assertTrue(containing > 5 && containing < 60);
        // The filtered set above is a subset of slimes with m_33632_ above 1. Equal counts
        // therefore mean every larger untextured slime is one of them.
        assertEquals(containing, swamp.get("").stream().filter(slime -> slime.m_33632_() > 1).count());
        var plains = spawnByTexture(level("plains"), Slime::new, EntityType.f_20526_, 300, "");
        assertFalse(plains.get("").stream().anyMatch(hasFlag("isPoisonous")));
    }

    @Test
    void squidVariants() {
        var ocean = spawnByTexture(level("ocean"), Squid::new, EntityType.f_20480_, 200, "", "squid_variant_0", "bloodthirst_squid");
        assertVariant(ocean, "bloodthirst_squid", squid -> hasFlag("isBloodthirst").test(squid) && squid.m_21223_() == 30 && scaleOf(squid) >= 1.1f && scaleOf(squid) < 1.6f);
        var scales = ocean.get("").stream().map(SpawnVariantsTest::scaleOf).toList();
        // Plain squids vary in scale between 0.5 and 1. At least one must be exactly 1 and at
        // least one smaller.
        assertTrue(scales.contains(1f) && scales.stream().anyMatch(scale -> scale < 1) && scales.stream().allMatch(scale -> scale >= 0.5f && scale <= 1));
    }

    @Test
    void striderJockeys() {
        ServerLevel level = level(Level.NETHER, "crimson_forest");
        var striders = spawnMany(level, Strider::new, EntityType.f_20482_, 150);
        var jockeys = striders.stream().filter(Strider::isSaddled).toList();
        assertFalse(jockeys.isEmpty());
        // Each saddled strider brings two riders, so 10 jockeys would give 150 + 20 = 170
        // entities.
        assertEquals(150 + 2 * jockeys.size(), level.getAllEntities().size());
        for (Strider strider : jockeys) {
            // The rider holds f_42685_ and carries a second wither skeleton holding f_42411_.
            var rider = (WitherSkeleton) strider.getPassengers().get(0);
            var topRider = (WitherSkeleton) rider.getPassengers().get(0);
            assertEquals(Items.f_42685_, itemIn(rider, MAINHAND));
            assertEquals(Items.f_42411_, itemIn(topRider, MAINHAND));
        }
        ServerLevel babyLevel = level(Level.NETHER, "crimson_forest");
        // Baby striders never become jockeys and add no entities, so the count stays at exactly
        // 150.
        for (int i = 0; i < 150; i++) {
            var strider = new Strider(EntityType.f_20482_, babyLevel);
            strider.setBaby(true);
            assertFalse(spawn(babyLevel, strider, i, 0).isSaddled());
        }
        assertEquals(150, babyLevel.getAllEntities().size());
    }

    @Test
    void witherSkeletonVariants() {
        var witherSkeletons = spawnByTexture(level(Level.NETHER, "soul_sand_valley"), WitherSkeleton::new, EntityType.f_20497_, 200, "", "smouldering_wither_skeleton_0", "crimson_wither_skeleton");
        assertVariant(witherSkeletons, "smouldering_wither_skeleton_0", hasFlag("isSmouldering"));
        assertVariant(witherSkeletons, "crimson_wither_skeleton", hasFlag("isCrimson"));
    }

    @Test
    void burningZombifiedPiglin() {
        var zombifiedPiglins = spawnByTexture(level(Level.NETHER, "nether_wastes"), ZombifiedPiglin::new, EntityType.f_20531_, 100, "", "burning_zombified_piglin");
        assertVariant(zombifiedPiglins, "burning_zombified_piglin", hasFlag("isBurning"));
    }

    // loadedFromDisk: no handler touches an entity read from saved data
    @Test
    void savedEntitiesGetNoVariant() {
        // In lush_caves every spawned zombie gets a texture, and the End dimension gives endermen
        // a variant. An empty result here therefore shows the handlers were skipped.
        ServerLevel level = level(Level.f_46430_, "lush_caves");
        List<Mob> mobs = new ArrayList<>();
        for (int i = 0; i < 100; i++)
            mobs.addAll(List.of(new Zombie(EntityType.f_20501_, level), new Skeleton(EntityType.f_20524_, level), new Creeper(EntityType.f_20558_, level),
                    new EnderMan(EntityType.f_20566_, level), new Goat(EntityType.f_147035_, level), new Slime(EntityType.f_20526_, level),
                    new Squid(EntityType.f_20480_, level), new Strider(EntityType.f_20482_, level), new WitherSkeleton(EntityType.f_20497_, level),
                    new ZombifiedPiglin(EntityType.f_20531_, level)));
        level.addLegacyChunkEntities(mobs.stream().map(Entity.class::cast));
        // No riders, held mobs or other extras were added alongside the 1000 mobs.
        assertEquals(mobs.size(), level.getAllEntities().size());
        for (Mob mob : mobs)
            assertTrue(texture(mob).isEmpty() && scaleOf(mob) == 1 && mob.getPersistentData().m_128440_() == 0 && itemIn(mob, MAINHAND) == Items.AIR);
    }
}
