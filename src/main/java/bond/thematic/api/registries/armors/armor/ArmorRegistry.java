/*
 * Static map of armors and alts by id; both register methods share one check that throws
 * IllegalStateException on a repeated id and keeps the first armor. getArmors returns a new list
 * on each call, which Collection.getArmors filters.
 */
package bond.thematic.api.registries.armors.armor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every registered armor and alt by id, in registration order. Ids must be unique.
 */
public class ArmorRegistry {
    private static final Map<String, ThematicArmor> ARMORS = new LinkedHashMap<>();

    public static ThematicArmor registerArmor(ThematicArmor armor) {
        return register(armor);
    }

    public static ThematicArmorAlt registerAlt(ThematicArmorAlt alt) {
        return register(alt);
    }

    private static <T extends ThematicArmor> T register(T armor) {
        if (ARMORS.putIfAbsent(armor.getId(), armor) != null)
            throw new IllegalStateException("Armor id already registered: " + armor.getId());
        return armor;
    }

    public static ThematicArmor getArmor(String id) {
        return ARMORS.get(id);
    }

    public static List<ThematicArmor> getArmors() {
        return new ArrayList<>(ARMORS.values());
    }
}
