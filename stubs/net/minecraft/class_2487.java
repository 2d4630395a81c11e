// Stand-in for the game's NBT compound (NbtCompound), backed by a map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    // UUIDs and booleans kept as immutable leaf elements
    private record Leaf(Object value) implements class_2520 {}

    /**
     * Kept as one value, not the game's four-int array.
     */
    public void method_25927(String key, UUID uuid) { entries.put(key, new Leaf(uuid)); }

    public void method_10556(String key, boolean value) { entries.put(key, new Leaf(value)); }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof Leaf leaf && Boolean.TRUE.equals(leaf.value());
    }

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }
    public class_2520 method_10580(String key) { return entries.get(key); }
}
