// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.Resource: where a resource's bytes are.
package net.minecraft.server.packs.resources;

import java.net.URL;

public record Resource(URL url) {
}
