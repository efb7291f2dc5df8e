// The host's part of the stand-in: what Forge's loader does for the mod (construct @Mod classes, register subscribers).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final Pattern MIXIN_PACKAGE = Pattern.compile("\"package\"\\s*:\\s*\"([^\"]+)\"");

    /** What the last load found: the constructed @Mod instances and the registered subscriber classes. */
    public static final List<Object> mods = new ArrayList<>();
    public static final List<Class<?>> subscribers = new ArrayList<>();

    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            List<String> modClasses = new ArrayList<>();
            List<String> subscriberClasses = new ArrayList<>();
            scan(modsRoot(), modClasses, subscriberClasses);
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            for (String name : modClasses) {
                mods.add(Class.forName(name, true, loader).getConstructor().newInstance());
            }
            for (String name : subscriberClasses) {
                Class<?> type = Class.forName(name, true, loader);
                // Only bus is read; Forge's loader also checks the annotation's dist and modid
                // before registering.
                Mod.EventBusSubscriber.Bus bus = type.getAnnotation(Mod.EventBusSubscriber.class).bus();
                if (bus == Mod.EventBusSubscriber.Bus.MOD) {
                    FMLJavaModLoadingContext.get().getModEventBus().register(type);
                } else {
                    MinecraftForge.EVENT_BUS.register(type);
                }
                subscribers.add(type);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("could not load the mod", e);
        }
    }

    private static Path modsRoot() throws IOException {
        URL url = ClassLoader.getSystemClassLoader().getResource("META-INF/mods.toml");
        if (url == null) {
            throw new IllegalStateException("no META-INF/mods.toml on the class path");
        }
        try {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
            }
            return Path.of(uri).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** Reads each class's annotations from its bytes, without loading it; the mixin package is left alone. */
    private static void scan(Path root, List<String> modClasses, List<String> subscriberClasses) throws IOException {
        List<String> mixinPackages = new ArrayList<>();
        try (Stream<Path> list = Files.list(root)) {
            for (Path config : list.filter(p -> p.toString().endsWith(".mixins.json")).toList()) {
                Matcher matcher = MIXIN_PACKAGE.matcher(Files.readString(config));
                if (matcher.find()) {
                    mixinPackages.add(matcher.group(1) + ".");
                }
            }
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
        }
        for (Path file : files) {
            String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", "");
            // Mixin classes are skipped and never applied here, while Forge's mixin support weaves
            // them into their targets.
            if (mixinPackages.stream().anyMatch(name::startsWith)) {
                continue;
            }
            ClassNode node = new ClassNode();
            try (InputStream in = Files.newInputStream(file)) {
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            }
            if (node.visibleAnnotations == null) {
                continue;
            }
            for (AnnotationNode annotation : node.visibleAnnotations) {
                if (annotation.desc.equals(MOD)) {
                    modClasses.add(name);
                } else if (annotation.desc.equals(SUBSCRIBER)) {
                    subscriberClasses.add(name);
                }
            }
        }
    }
}
