// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.goat.Goat.
package net.minecraft.world.entity.animal.goat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * This adds nothing to Mob, unlike the game's goat.
 */
public class Goat extends Mob {
    public Goat(EntityType<? extends Goat> type, Level level) {
        super(type, level);
    }
}
