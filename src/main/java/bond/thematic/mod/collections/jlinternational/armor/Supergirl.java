/*
 * Adds nothing to ThematicArmor; the constructor passes the collection and name straight to the
 * parent.
 */
package bond.thematic.mod.collections.jlinternational.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

public class Supergirl extends ThematicArmor {
    public Supergirl(Collection collection, String name) {
        super(collection, name);
    }
}
