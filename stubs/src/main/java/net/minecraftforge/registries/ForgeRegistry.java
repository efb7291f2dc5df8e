// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistry: values by name, numbered in the order given.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final List<V> values = new ArrayList<>();
    private final Map<ResourceLocation, V> byName = new HashMap<>();

    public void register(ResourceLocation name, V value) {
        values.add(value);
        byName.put(name, value);
    }

    public boolean containsKey(ResourceLocation name) {
        return byName.containsKey(name);
    }

    public V getValue(ResourceLocation name) {
        return byName.get(name);
    }

    public int getID(V value) {
        return values.indexOf(value);
    }
}
