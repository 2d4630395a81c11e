// Stand-in for Fabric API's GameRuleRegistry: makes the key of a new game rule (names are unique).
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.class_1928;

public final class GameRuleRegistry {
    private static final Set<String> NAMES = new HashSet<>();

    private GameRuleRegistry() {}

    public static synchronized <T extends class_1928.class_4315<T>> class_1928.class_4313<T> register(
            String name, class_1928.class_5198 category, class_1928.class_4314<T> type) {
        if (!NAMES.add(name)) throw new IllegalStateException("game rule already registered: " + name);
        return new class_1928.class_4313<>(name, category, type);
    }
}
