// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity: identity, position, motion, rotation, size,
// fire, riding, Forge's persistent data, synched data, saving and loading. Its constructor defines the synched data,
// then sizes the entity; move() lands it on the first solid block below.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final SynchedEntityData entityData;
    private final List<Entity> passengers = new ArrayList<>();
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private AABB bb;
    private boolean onGround;
    private int remainingFireTicks;
    private Entity vehicle;
    private boolean removed;
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.entityData = new SynchedEntityData(this);
        defineSynchedData();
        m_6210_();
    }

    protected abstract void defineSynchedData();

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    protected float getEyeHeight(Pose pose, EntityDimensions dimensions) {
        return dimensions.height() * 0.85F;
    }

    public void m_6210_() {
        dimensions = getDimensions(Pose.STANDING);
        eyeHeight = getEyeHeight(Pose.STANDING, dimensions);
        bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void tick() {
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0 && !type.fireImmune()) m_6469_(new DamageSource("onFire", null), 1);
            // A fire-immune entity loses one fire tick here like any other; Minecraft takes four
            // from it each tick.
            remainingFireTicks--;
        }
    }

    public boolean m_6469_(DamageSource source, float amount) {
        f_19864_ = true;
        return false;
    }

    public void m_6478_(MoverType type, Vec3 movement) {
        double newX = x + movement.f_82479_;
        double newY = y + movement.f_82480_;
        double newZ = z + movement.f_82481_;
        onGround = false;
        // Only downward or zero motion collides, and only with blocks in the destination column;
        // sideways or upward motion passes through blocks, unlike Minecraft. The 1.0E-3 offset
        // makes an entity at y 65.0 test block 64 first: falling 0.5 checks only block 64 and, if
        // it is solid, lands at 65.
        if (movement.f_82480_ <= 0) {
            for (int blockY = (int) Math.floor(y - 1.0E-3); blockY >= Math.floor(newY - 1.0E-3); blockY--) {
                if (level.m_8055_(BlockPos.m_274561_(newX, blockY, newZ)).m_280296_()) {
                    newY = blockY + 1;
                    onGround = true;
                    m_20334_(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
                    break;
                }
            }
        }
        m_6034_(newX, newY, newZ);
    }

    /** Only living entities hold items: elsewhere, as in Minecraft, this does nothing. */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public SynchedEntityData m_20088_() {
        return entityData;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public String m_20149_() {
        return uuid.toString();
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public int m_146903_() {
        return (int) Math.floor(x);
    }

    public int m_146904_() {
        return (int) Math.floor(y);
    }

    public int m_146907_() {
        return (int) Math.floor(z);
    }

    public BlockPos m_20097_() {
        return BlockPos.m_274561_(x, y - 0.2, z);
    }

    public double m_20188_() {
        return y + eyeHeight;
    }

    public float m_20192_() {
        return eyeHeight;
    }

    public AABB m_20191_() {
        return bb;
    }

    public float m_20205_() {
        return dimensions.width();
    }

    public float m_20206_() {
        return dimensions.height();
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 movement) {
        deltaMovement = movement;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_246865_(Vec3 movement) {
        m_20256_(deltaMovement.add(movement));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = -Math.toRadians(yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    public boolean m_20329_(Entity vehicle) {
        // Fails while already riding; Minecraft first dismounts from the current vehicle and then
        // mounts the new one.
        if (vehicle == this || this.vehicle != null) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public List<Entity> getPassengers() {
        return passengers;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(x, y, z));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.m_128566_(yRot));
        rotation.add(FloatTag.m_128566_(xRot));
        tag.m_128365_("Rotation", rotation);
        // Fire, air, fall distance and on-ground state are neither saved here nor read by
        // m_20258_, though Minecraft keeps them all.
        tag.m_128362_("UUID", uuid);
        tag.m_128365_("ForgeData", persistentData);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        ListTag motion = tag.m_128437_("Motion", 6);
        ListTag rotation = tag.m_128437_("Rotation", 5);
        m_20334_(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        m_6034_(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        yRot = rotation.m_128775_(0);
        xRot = rotation.m_128775_(1);
        if (tag.hasUUID("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        readAdditionalSaveData(tag);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double value : values) list.add(new DoubleTag(value));
        return list;
    }
}
