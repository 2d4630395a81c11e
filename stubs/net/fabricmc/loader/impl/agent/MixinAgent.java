// Stand-in for Fabric Loader's class loading with Mixin: a Java agent that hands every class to Mixin's transformer.
package net.fabricmc.loader.impl.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    public static final String CONFIG = "thematic.mixins.json";
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/",
            "com/google/", "org/slf4j/", "org/junit/", "junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/",
            "net/fabricmc/loader/impl/agent/"};
    private static final List<String> FAILURES = new ArrayList<>();
    private static List<Config> configs = List.of();
    private static volatile boolean active;

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        // Only this single config is registered, whereas Fabric Loader gathers the mixin configs
        // that every loaded mod declares.
        Mixins.addConfiguration(CONFIG);
        configs = List.copyOf(Mixins.getConfigs()); // the queue is drained once Mixin selects the configs
        // The side is fixed to client, while Fabric Loader sets it from the environment it was
        // launched in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Without moving to DEFAULT nothing is applied (and nothing is logged).
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = (IMixinTransformer) MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefined != null || skipped(name)) return null;
                String dotted = name.replace('/', '.');
                try {
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM would silently load the class unmodified: report it and remember it.
                    System.err.println("[thematic-agent] Mixin failed on " + dotted + ": " + t);
                    t.printStackTrace();
                    Throwable root = t;
                    while (root.getCause() != null) root = root.getCause();
                    synchronized (FAILURES) { FAILURES.add(dotted + ": " + root); }
                    return null;
                }
            }
        });
        active = true;
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIP) if (name.startsWith(prefix)) return true;
        return false;
    }

    public static boolean isActive() {
        return active;
    }

    // Loads (without initializing) every mixin target so all mixins are applied now; fails if any could not be.
    public static void applyAll() {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        for (Config config : configs) {
            for (String target : config.getConfig().getTargets()) {
                try {
                    Class.forName(target.replace('/', '.'), false, loader);
                } catch (ClassNotFoundException e) {
                    synchronized (FAILURES) { FAILURES.add(target + ": mixin target not found"); }
                }
            }
        }
        synchronized (FAILURES) {
            if (!FAILURES.isEmpty()) throw new IllegalStateException("mixins not applied: " + FAILURES);
        }
    }
}
