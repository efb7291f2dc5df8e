// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Strider: it may wear a saddle.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Strider extends Mob {
    private boolean saddled;

    public Strider(EntityType<? extends Strider> type, Level level) {
        super(type, level);
    }

    /**
     * Ignores source; Minecraft plays the saddle sound from it.
     */
    public void m_5853_(SoundSource source) {
        saddled = true;
    }

    public boolean isSaddled() {
        return saddled;
    }
}
