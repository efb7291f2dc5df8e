// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.WalkAnimationState: how fast the legs move.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean m_267780_() {
        return speed > 1.0E-5F;
    }
}
