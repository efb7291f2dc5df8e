// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource m_269264_() {
        return new DamageSource("generic", null);
    }

    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource("mob", attacker);
    }

    public DamageSource m_269425_() {
        return new DamageSource("magic", null);
    }
}
