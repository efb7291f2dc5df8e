// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Slime: its size sets its health and its box.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    private int size;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
        m_7839_(1, true);
    }

    /**
     * Minecraft also clamps size to 1–127 and sets speed, attack damage and experience from it.
     */
    public void m_7839_(int size, boolean resetHealth) {
        this.size = size;
        m_6210_();
        m_21051_(Attributes.f_22276_).m_22100_(size * size);
        if (resetHealth) m_21153_(m_21233_());
    }

    public int m_33632_() {
        return size;
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return super.getDimensions(pose).m_20388_(0.255F * size);
    }
}
