// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Creeper: swells while its target is within 3
// blocks or once ignited, and at 30 explodes (explosionRadius, twice that when powered) and is gone.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
    private int f_32272_ = 3;
    private boolean powered;
    private boolean ignited;
    private int swell;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public boolean m_7090_() {
        return powered;
    }

    public void ignite() {
        ignited = true;
    }

    @Override
    public void tick() {
        super.tick();
        LivingEntity target = m_5448_();
        if (isRemoved()) return;
        // One 3-block limit starts and stops swelling; Minecraft's swell goal stops only past 7
        // blocks.
        if (ignited || target != null && Math.hypot(Math.hypot(target.m_20185_() - m_20185_(), target.m_20186_() - m_20186_()), target.m_20189_() - m_20189_()) < 3) swell++;
        else if (swell > 0) swell--;
        if (swell >= 30) explodeCreeper();
    }

    private void explodeCreeper() {
        if (!m_9236_().f_46443_) {
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), f_32272_ * (powered ? 2 : 1), Level.ExplosionInteraction.MOB);
            m_146870_();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only powered is saved; Minecraft also saves ignited, Fuse and ExplosionRadius.
        tag.m_128379_("powered", powered);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        powered = tag.m_128471_("powered");
    }
}
