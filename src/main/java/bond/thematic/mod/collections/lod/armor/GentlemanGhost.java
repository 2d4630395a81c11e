/*
 * Adds nothing to ThematicArmor; the constructor passes the collection and name straight to the
 * parent.
 */
package bond.thematic.mod.collections.lod.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

public class GentlemanGhost extends ThematicArmor {
    public GentlemanGhost(Collection collection, String name) {
        super(collection, name);
    }
}
