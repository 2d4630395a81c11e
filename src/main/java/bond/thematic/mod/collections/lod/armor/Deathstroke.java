/*
 * Adds nothing to ThematicArmor; the collection and name go straight to the parent.
 */
package bond.thematic.mod.collections.lod.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

public class Deathstroke extends ThematicArmor {
    public Deathstroke(Collection collection, String name) {
        super(collection, name);
    }
}
