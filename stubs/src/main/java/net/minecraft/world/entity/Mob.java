// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob: a target it faces, a move control it walks by,
// and its melee hit.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    private final MoveControl moveControl = new MoveControl(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public MoveControl m_21566_() {
        return moveControl;
    }

    /**
     * Deals only the attack-damage attribute; Minecraft also adds enchantment damage, knockback
     * and fire.
     */
    public boolean doHurtTarget(Entity entity) {
        return entity.m_6469_(m_9236_().m_269111_().m_269333_(this), (float) m_21051_(Attributes.f_22281_).getValue());
    }

    public void lookAt(Entity entity) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90);
        setXRot((float) -Math.toDegrees(Math.atan2(entity.m_20188_() - m_20188_(), Math.hypot(dx, dz))));
    }

    @Override
    protected void serverAiStep() {
        // Minecraft's Mob leaves dropping a dead target to its goals.
        if (target != null && (target.isRemoved() || target.m_21224_())) target = null;
        if (target != null) lookAt(target);
        customServerAiStep();
    }

    protected void customServerAiStep() {
    }

    @Override
    protected Vec3 walkVector() {
        return moveControl.tick();
    }
}
