// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.control.MoveControl: the position a mob walks to,
// at speed x its movement speed a tick, until it gets there.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    private final Mob mob;
    private double wantedX;
    private double wantedZ;
    private double speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        wantedX = x;
        wantedZ = z;
        speedModifier = speed;
        hasWanted = true;
    }

    /** The sideways speed toward the wanted position for the next tick, or null with none. */
    public Vec3 tick() {
        if (!hasWanted) return null;
        double dx = wantedX - mob.m_20185_();
        double dz = wantedZ - mob.m_20189_();
        double distance = Math.hypot(dx, dz);
        double step = speedModifier * mob.m_21051_(Attributes.f_22279_).getValue();
        if (distance <= step) {
            hasWanted = false;
            return new Vec3(dx, 0, dz);
        }
        return new Vec3(dx / distance * step, 0, dz / distance * step);
    }
}
