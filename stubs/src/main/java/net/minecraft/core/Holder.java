// Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder: a reference to a registry entry by its key.
// is(TagKey) reads the tag as a data pack holds it, once: data/<namespace>/tags/<registry>/<path>.json on the class path.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public record Holder<T>(ResourceKey<T> key) {
    private static final Pattern VALUES = Pattern.compile("\"values\"\\s*:\\s*\\[([^\\]]*)\\]");
    private static final Pattern ENTRY = Pattern.compile("\"([^\"]+)\"");
    private static final Map<TagKey<?>, Set<ResourceLocation>> TAGS = new ConcurrentHashMap<>();

    public boolean m_203565_(ResourceKey<T> other) {
        return key == other;
    }

    public boolean m_203656_(TagKey<T> tag) {
        // Reads only the first tag file the class loader finds and leaves #tag entries unexpanded,
        // whereas Minecraft merges the tag from every data pack and includes nested tags.
        return TAGS.computeIfAbsent(tag, Holder::read).contains(key.location());
    }

    private static Set<ResourceLocation> read(TagKey<?> tag) {
        String path = "data/" + tag.location().getNamespace() + "/tags/" + tag.registry().location().getPath() + "/" + tag.location().getPath() + ".json";
        Set<ResourceLocation> members = new HashSet<>();
        try (InputStream in = Holder.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return members;
            Matcher values = VALUES.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!values.find()) return members;
            Matcher entry = ENTRY.matcher(values.group(1));
            while (entry.find()) members.add(new ResourceLocation(entry.group(1)));
            return members;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
