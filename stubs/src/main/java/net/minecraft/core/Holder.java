// Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder: a reference to a registry entry by its key.
// is(TagKey) reads the tag as a data pack holds it: data/<namespace>/tags/<registry>/<path>.json on the class path.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public record Holder<T>(ResourceKey<T> key) {
    private static final Pattern VALUES = Pattern.compile("\"values\"\\s*:\\s*\\[([^\\]]*)\\]");
    private static final Pattern ENTRY = Pattern.compile("\"([^\"]+)\"");

    public boolean m_203565_(ResourceKey<T> other) {
        return key == other;
    }

    public boolean m_203656_(TagKey<T> tag) {
        String path = "data/" + tag.location().getNamespace() + "/tags/" + tag.registry().location().getPath() + "/" + tag.location().getPath() + ".json";
        try (InputStream in = Holder.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return false;
            Matcher values = VALUES.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!values.find()) return false;
            Matcher entry = ENTRY.matcher(values.group(1));
            while (entry.find()) {
                if (new ResourceLocation(entry.group(1)).equals(key.location())) return true;
            }
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
