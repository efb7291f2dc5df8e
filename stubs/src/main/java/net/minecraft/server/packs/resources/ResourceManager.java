// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.ResourceManager: finds assets/<namespace>/<path>
// on the class path, as the client finds a resource pack's files.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Optional<Resource> m_213713_(ResourceLocation location) {
        URL url = ResourceManager.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath());
        return url == null || location.getPath().isEmpty() ? Optional.empty() : Optional.of(new Resource(url));
    }
}
