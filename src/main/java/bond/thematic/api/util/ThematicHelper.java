/*
 * Static lookups over the abilities of the armor an entity wears, plus a defense value scaled by
 * active abilities. Most methods go through abilities(), which yields an empty list when
 * AbilityUtils finds no armor, so the lookups return null or false instead of failing.
 */
package bond.thematic.api.util;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.ability.AbilityRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;

public final class ThematicHelper {
    /**
     * The game's own rule: whether the player may modify blocks at that position.
     */
    public static boolean canGrief(class_1657 player, class_2338 pos, boolean notify) {
        return player.method_37908().method_8505(player, pos);
    }

    /**
     * The armor's defense, raised by the percentage each active ability of the player adds to it.
     */
    public static double getDefense(ThematicArmor armor, class_1657 player) {
        Map<Stat, Double> stats = armor.stats();
        // A null stats map or a missing DEFENSE entry both fall back to a base of 1.
        double defense = stats == null ? 1 : stats.getOrDefault(Stats.DEFENSE, 1.0);
        // Sum of whole-number percentages from the armor's active abilities; abilities without a
        // stats map or without a DEFENSE entry add nothing.
        int bonus = 0;
        for (ThematicAbility ability : abilities(player)) {
            if (ability.getEffectedStats() != null && AbilityUtils.isActive(player, ability.getId())) {
                bonus += ability.getEffectedStats().getOrDefault(Stats.DEFENSE, 0);
            }
        }
        // Dividing by 100.0 keeps the fraction. For example, base 4 with active bonuses of 25 and
        // 10 gives 4 × 1.35 = 5.4, and a negative sum lowers the result.
        return defense * (1 + bonus / 100.0);
    }

    private static List<ThematicAbility> abilities(class_1309 entity) {
        ThematicArmor armor = AbilityUtils.getArmor(entity);
        return armor == null ? List.of() : armor.getAbilities();
    }

    /**
     * Returns the first ability of the worn armor whose id equals the given id, or null when there
     * is none or no armor.
     */
    public static ThematicAbility getAbility(class_1309 entity, String id) {
        return abilities(entity).stream().filter(ability -> ability.getId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Matches by isInstance, so subclasses of the type count; the first match in list order wins,
     * and null comes back when nothing matches.
     */
    public static ThematicAbility getInstanceOf(class_1309 entity, Class<?> type) {
        return abilities(entity).stream().filter(type::isInstance).findFirst().orElse(null);
    }

    public static boolean hasAbilityHeldDown(class_1309 entity) {
        // Asks each ability of the worn armor whether it is held down for this entity; this is
        // false with no armor.
        return abilities(entity).stream().anyMatch(ability -> ability.isHeldDown(entity));
    }

    /**
     * Whether any registered ability holds the entity in place.
     */
    public static boolean isMovementBlocked(class_1309 entity) {
        // Scans the whole registry rather than only the worn armor's abilities, so one registered
        // ability blocking is enough.
        return AbilityRegistry.all().stream().anyMatch(ability -> ability.blockMovement(entity));
    }
}
