/*
 * Makes a named alternate of an existing armor in the same collection, passing every stat,
 * ability, ability-value and renderer query on to that armor. Only the name and the isAlt flag
 * differ from the main armor.
 */
package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.stat.Stat;

import java.util.List;
import java.util.Map;

/**
 * An alternate style of a main armor. Data, abilities, stats and renderer are the main armor's.
 */
public class ThematicArmorAlt extends ThematicArmor {
    private final ThematicArmor mainArmor;

    public ThematicArmorAlt(ThematicArmor mainArmor, String name) {
        // The collection is read from mainArmor before the field is set, so a null main armor
        // fails here with a NullPointerException.
        super(mainArmor.getCollection(), name);
        this.mainArmor = mainArmor;
    }

    public ThematicArmor getMainArmor() {
        return mainArmor;
    }

    @Override
    public boolean isAlt() {
        return true;
    }

    @Override
    public Map<Stat, Double> stats() {
        return mainArmor.stats();
    }

    @Override
    public List<ThematicAbility> getAbilities() {
        return mainArmor.getAbilities();
    }

    @Override
    public double abilityValue(String abilityId, String key) {
        return mainArmor.abilityValue(abilityId, key);
    }

    @Override
    public ThematicArmorRenderer getRenderer() {
        return mainArmor.getRenderer();
    }
}
