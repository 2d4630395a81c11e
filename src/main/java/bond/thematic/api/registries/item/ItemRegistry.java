/*
 * Maps thematic-namespace ids to item instances in registration order; getItem returns null until
 * init has run.
 */
package bond.thematic.api.registries.item;

import bond.thematic.mod.item.weapons.UltBlockItem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

/**
 * The mod's own items by identifier.
 */
public class ItemRegistry {
    private static final Map<class_2960, class_1792> ITEMS = new LinkedHashMap<>();

    public static void init() {
        register("lightning_shard", new LightningShard());
        register("fantastic_ult", new UltBlockItem());
    }

    private static void register(String path, class_1792 item) {
        // putIfAbsent keeps the first item registered under an id, so running init twice leaves
        // the original instances in place.
        ITEMS.putIfAbsent(new class_2960("thematic", path), item);
    }

    public static class_1792 getItem(class_2960 id) {
        return ITEMS.get(id);
    }
}
