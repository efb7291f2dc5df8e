// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FluidState. The stand-in's levels hold no
// fluids, so every cell has the empty fluid state.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public boolean m_76178_() {
        return this == EMPTY;
    }
}
