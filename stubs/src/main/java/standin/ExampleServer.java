// The host's part of the stand-in: the start. Loads the mod as Forge would, makes a few levels, spawns a handful of
// each mob the mod changes with a survival player nearby as their target, ticks them for five seconds of game time
// and prints each mob: its type, biome, health, saved data and how the renderer drew it.
package standin;

import java.util.List;
import java.util.Random;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;

public final class ExampleServer {
    private static final Random RANDOM = new Random();
    private static final int HANDFUL = 4;

    public static void main(String[] args) {
        ModLoader.load();
        System.out.println("Loaded " + ModLoader.mods.size() + " mod(s) and " + ModLoader.subscribers.size() + " event subscribers.");
        run(Level.OVERWORLD, "plains", List.of(EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20558_, EntityType.f_147035_, EntityType.f_217012_, EntityType.f_20526_, EntityType.f_20480_, EntityType.f_20496_));
        run(Level.OVERWORLD, "desert", List.of(EntityType.f_20501_, EntityType.f_20558_));
        run(Level.OVERWORLD, "lush_caves", List.of(EntityType.f_20501_, EntityType.f_20524_));
        run(Level.OVERWORLD, "dripstone_caves", List.of(EntityType.f_20524_, EntityType.f_20558_));
        run(Level.NETHER, "warped_forest", List.of(EntityType.f_20566_, EntityType.f_20482_, EntityType.f_20497_, EntityType.f_20531_, EntityType.f_20468_));
        run(Level.f_46430_, "the_end", List.of(EntityType.f_20566_));
    }

    private static void run(ResourceKey<Level> dimension, String biome, List<EntityType<?>> types) {
        ServerLevel level = new ServerLevel(dimension, Biomes.register(biome));
        Player player = new Player(level);
        player.m_6034_(0, 64, 0);
        level.m_7967_(player);
        int index = 0;
        for (EntityType<?> type : types) {
            for (int i = 0; i < HANDFUL; i++, index++) {
                Entity entity = create(type, level);
                double angle = index * 0.7;
                entity.m_6034_(Math.cos(angle) * (6 + index % 5), 64, Math.sin(angle) * (6 + index % 5));
                if (entity instanceof Mob mob) mob.m_6710_(player);
                level.m_7967_(entity);
            }
        }
        for (int tick = 0; tick < 100; tick++) level.tick();
        System.out.println("== " + dimension.location() + " / " + biome);
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof LivingEntity living && !(entity instanceof Player)) print(living, biome);
        }
    }

    private static Entity create(EntityType<?> type, Level level) {
        if (type == EntityType.f_20501_) return new Zombie(EntityType.f_20501_, level);
        if (type == EntityType.f_20524_) return new Skeleton(EntityType.f_20524_, level);
        if (type == EntityType.f_20558_) return new Creeper(EntityType.f_20558_, level);
        if (type == EntityType.f_147035_) return new Goat(EntityType.f_147035_, level);
        if (type == EntityType.f_20480_) return new Squid(EntityType.f_20480_, level);
        if (type == EntityType.f_20566_) return new EnderMan(EntityType.f_20566_, level);
        if (type == EntityType.f_20482_) return new Strider(EntityType.f_20482_, level);
        if (type == EntityType.f_20497_) return new WitherSkeleton(EntityType.f_20497_, level);
        if (type == EntityType.f_20531_) return new ZombifiedPiglin(EntityType.f_20531_, level);
        if (type == EntityType.f_217012_) {
            Frog frog = new Frog(EntityType.f_217012_, level);
            frog.setVariant(List.of(FrogVariant.f_218185_, FrogVariant.f_218186_, FrogVariant.f_218187_).get(RANDOM.nextInt(3)));
            return frog;
        }
        if (type == EntityType.f_20496_) {
            WitherBoss wither = new WitherBoss(EntityType.f_20496_, level);
            wither.makeInvulnerable();
            return wither;
        }
        Slime slime = type == EntityType.f_20468_ ? new MagmaCube(EntityType.f_20468_, level) : new Slime(EntityType.f_20526_, level);
        slime.m_7839_(1 << RANDOM.nextInt(3), true);
        return slime;
    }

    private static void print(LivingEntity entity, String biome) {
        CompoundTag saved = entity.m_20240_(new CompoundTag());
        PoseStack pose = new PoseStack();
        RenderType drawn = new LivingEntityRenderer<>().render(entity, pose);
        System.out.printf("%-24s %-16s health %6.1f  saved texture %s scale %s ForgeData %s  drawn with %s x%.2f%n",
                entity.m_6095_(), biome, entity.m_21223_(), saved.m_128423_("texture"), saved.m_128423_("scale"),
                saved.m_128469_("ForgeData"), drawn == null ? "nothing (invisible)" : drawn.texture(), pose.scaleX);
    }
}
