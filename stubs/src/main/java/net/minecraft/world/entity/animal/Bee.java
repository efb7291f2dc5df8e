// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.Bee.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * This adds nothing to Mob, unlike the game's bee.
 */
public class Bee extends Mob {
    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }
}
