/*
 * Adds nothing to ThematicArmor; the constructor passes the collection and name straight to the
 * parent.
 */
package bond.thematic.mod.collections.justice_society.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

public class Wildcat extends ThematicArmor {
    public Wildcat(Collection collection, String name) {
        super(collection, name);
    }
}
