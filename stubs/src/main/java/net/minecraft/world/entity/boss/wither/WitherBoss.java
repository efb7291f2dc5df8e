// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.boss.wither.WitherBoss: made invulnerable for 220
// ticks as it is summoned; its server AI step counts them down.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WitherBoss extends Mob {
    private int invulnerableTicks;

    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
    }

    public void makeInvulnerable() {
        invulnerableTicks = 220;
        m_21153_(m_21233_() / 3);
    }

    public int m_31502_() {
        return invulnerableTicks;
    }

    @Override
    protected void customServerAiStep() {
        if (invulnerableTicks > 0) invulnerableTicks--;
        super.customServerAiStep();
    }
}
