/*
 * Declares getters and setters for a physics flag, a rotating flag and a float damage value.
 */
package me.alraTia.custom_mobs;

public interface IDisplayData {
    void setPhysicsValue(boolean value);
    boolean getPhysicsValue();

    void setRotatingValue(boolean value);
    boolean getRotatingValue();

    void setDamageValue(float value);
    float getDamageValue();

}
