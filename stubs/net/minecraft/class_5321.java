// Stand-in for the game's registry key (RegistryKey): interned per (registry, id), so == works.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    /**
     * Keeps every key for the life of the program, while the game's RegistryKey interns them
     * weakly.
     */
    private static final Map<List<class_2960>, class_5321<?>> INTERNED = new ConcurrentHashMap<>();
    private static final class_2960 ROOT = new class_2960("minecraft", "root");
    private final class_2960 registry, value;

    private class_5321(class_2960 registry, class_2960 value) { this.registry = registry; this.value = value; }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 value) {
        return (class_5321<T>) INTERNED.computeIfAbsent(List.of(registry, value), k -> new class_5321<>(registry, value));
    }

    // the key of a registry itself (used by class_7924)
    static <T> class_5321<T> ofRegistry(class_2960 id) { return intern(ROOT, id); }

    public static <T> class_5321<T> method_29179(class_5321<?> registry, class_2960 id) { return intern(registry.value, id); }

    public class_2960 method_29180() { return value; }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
