// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.frog.Frog: temperate unless set otherwise.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.level.Level;

public class Frog extends Mob {
    /**
     * This is a plain field here; Minecraft keeps the variant in synched entity data.
     */
    private FrogVariant variant = FrogVariant.f_218185_;

    public Frog(EntityType<? extends Frog> type, Level level) {
        super(type, level);
    }

    public FrogVariant m_28554_() {
        return variant;
    }

    public void setVariant(FrogVariant variant) {
        this.variant = variant;
    }
}
