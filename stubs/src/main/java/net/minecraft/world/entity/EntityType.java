// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType: an entity kind with its vanilla size,
// for living ones its vanilla base attributes (max health, movement speed, attack damage, armor), and whether it is
// immune to fire.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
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

public class EntityType<T extends Entity> {
    public static final EntityType<Goat> f_147035_ = new EntityType<>("goat", 0.9f, 1.3f, 10, 0.2, 2, 0, false);
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item", 0.25f, 0.25f, 0, 0, 0, 0, false);
    /**
     * Slime and magma cube sizes and attributes here are fixed; Minecraft sets each one's size,
     * health, speed and attack damage from its own slime size.
     */
    public static final EntityType<MagmaCube> f_20468_ = new EntityType<>("magma_cube", 2.04f, 2.04f, 16, 0.2, 3, 0, true);
    public static final EntityType<Squid> f_20480_ = new EntityType<>("squid", 0.8f, 0.8f, 10, 0.7, 0, 0, false);
    public static final EntityType<Strider> f_20482_ = new EntityType<>("strider", 0.9f, 1.7f, 20, 0.175, 0, 0, true);
    public static final EntityType<WitherBoss> f_20496_ = new EntityType<>("wither", 0.9f, 3.5f, 300, 0.6, 0, 4, true);
    public static final EntityType<WitherSkeleton> f_20497_ = new EntityType<>("wither_skeleton", 0.7f, 2.4f, 20, 0.25, 4, 0, true);
    public static final EntityType<Zombie> f_20501_ = new EntityType<>("zombie", 0.6f, 1.95f, 20, 0.23, 3, 2, false);
    public static final EntityType<Skeleton> f_20524_ = new EntityType<>("skeleton", 0.6f, 1.99f, 20, 0.25, 2, 0, false);
    public static final EntityType<Slime> f_20526_ = new EntityType<>("slime", 2.04f, 2.04f, 16, 0.3, 1, 0, false);
    public static final EntityType<ZombifiedPiglin> f_20531_ = new EntityType<>("zombified_piglin", 0.6f, 1.95f, 20, 0.23, 5, 2, true);
    public static final EntityType<Bee> f_20550_ = new EntityType<>("bee", 0.7f, 0.6f, 10, 0.3, 2, 0, false);
    public static final EntityType<Creeper> f_20558_ = new EntityType<>("creeper", 0.6f, 1.7f, 20, 0.25, 2, 0, false);
    public static final EntityType<EnderMan> f_20566_ = new EntityType<>("enderman", 0.6f, 2.9f, 40, 0.3, 7, 0, false);
    public static final EntityType<Frog> f_217012_ = new EntityType<>("frog", 0.5f, 0.5f, 10, 1, 10, 0, false);
    public static final EntityType<Display.BlockDisplay> f_268573_ = new EntityType<>("block_display", 0, 0, 0, 0, 0, 0, false);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", 0.6f, 1.8f, 20, 0.1, 1, 0, false);

    private final String name;
    private final EntityDimensions dimensions;
    final double maxHealth;
    final double movementSpeed;
    final double attackDamage;
    final double armor;
    private final boolean fireImmune;

    public EntityType(String name, float width, float height, double maxHealth, double movementSpeed, double attackDamage, double armor, boolean fireImmune) {
        this.name = name;
        this.dimensions = new EntityDimensions(width, height);
        this.maxHealth = maxHealth;
        this.movementSpeed = movementSpeed;
        this.attackDamage = attackDamage;
        this.armor = armor;
        this.fireImmune = fireImmune;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
