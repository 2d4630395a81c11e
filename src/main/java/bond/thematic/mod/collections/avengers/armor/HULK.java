/*
 * Armor type that, when constructed, registers a "maestro" alternate built from itself. It
 * attaches whatever ArmorRegistry.registerAlt returns with addAlt.
 */
package bond.thematic.mod.collections.avengers.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;

public class HULK extends ThematicArmor {
    public HULK(Collection collection, String name) {
        super(collection, name);
        this.addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "maestro")));
    }
}
