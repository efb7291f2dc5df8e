// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity: attributes, health, effects, equipment,
// hands, hurting and dying (through Forge's events), and each tick's effects, fire and movement.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    private float health;
    private boolean baby;
    private boolean skipDropExperience;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(type.maxHealth));
        attributes.put(Attributes.f_22279_, new AttributeInstance(type.movementSpeed));
        attributes.put(Attributes.f_22281_, new AttributeInstance(type.attackDamage));
        attributes.put(Attributes.f_22284_, new AttributeInstance(type.armor));
        health = m_21233_();
    }

    @Override
    protected void defineSynchedData() {
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        // Babies keep full size here; Minecraft halves a baby's dimensions.
        return super.getDimensions(pose);
    }

    @Override
    protected float getEyeHeight(Pose pose, EntityDimensions dimensions) {
        // Eye height stays 0.85 of height; Minecraft gives some kinds their own, such as 1.62 for
        // a standing player.
        return super.getEyeHeight(pose, dimensions);
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        if (isRemoved()) return;
        if (getVehicle() != null) {
            m_6034_(getVehicle().m_20185_(), getVehicle().m_20186_() + getVehicle().m_20206_(), getVehicle().m_20189_());
            return;
        }
        serverAiStep();
        double oldX = m_20185_();
        double oldZ = m_20189_();
        m_6478_(MoverType.SELF, m_20184_());
        f_267362_.setSpeed((float) Math.hypot(m_20185_() - oldX, m_20189_() - oldZ));
        Vec3 motion = m_20184_();
        Vec3 walk = walkVector();
        double friction = m_20096_() ? 0.6 : 0.91;
        m_20334_(walk != null ? walk.f_82479_ : motion.f_82479_ * friction, m_20096_() ? 0 : motion.f_82480_ - 0.08, walk != null ? walk.f_82481_ : motion.f_82481_ * friction);
    }

    protected void serverAiStep() {
    }

    /** The sideways speed the entity walks at next, or null when it does not walk. */
    protected Vec3 walkVector() {
        return null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only an onFire source is checked against the effect; Minecraft checks every fire-tagged
        // source, lava included.
        if (isRemoved() || m_21224_() || source.msgId().equals("onFire") && hasEffect(MobEffects.f_19607_)) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // The whole amount comes off health, with no armor, absorption or hurt cooldown, all of
        // which Minecraft applies.
        m_21153_(health - event.getAmount());
        if (m_21224_()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        List<ItemEntity> drops = new ArrayList<>();
        // Every non-empty equipped stack drops; Minecraft drops a mob's equipment by per-slot drop
        // chances.
        for (ItemStack stack : equipment.values()) {
            if (stack.isEmpty()) continue;
            ItemEntity drop = new ItemEntity(EntityType.f_20461_, m_9236_());
            drop.m_6034_(m_20185_(), m_20186_(), m_20189_());
            drop.m_32045_(stack);
            drops.add(drop);
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(m_9236_()::m_7967_);
        // A flat 5 points for any kind; Minecraft's reward depends on the mob.
        if (!skipDropExperience) m_9236_().droppedExperience += 5;
        m_146870_();
    }

    public void m_6074_() {
        m_6469_(new DamageSource("genericKill", null), Float.MAX_VALUE);
    }

    public void m_217045_() {
        skipDropExperience = true;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any instance of the same effect outright; Minecraft keeps the stronger or
        // longer one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public InteractionHand m_7655_() {
        return InteractionHand.MAIN_HAND;
    }

    /** The swing is only drawn: nothing here draws it. */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
    }

    public boolean m_6162_() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
