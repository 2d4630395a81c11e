/*
 * Collection with the id "starters" that registers two armors during its server init.
 */
package bond.thematic.mod.collections.starters;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.collections.avengers.armor.HULK;

/**
 * Starter collection, registered under the "starters" id: the armors no other collection holds.
 */
public class Starters extends Collection {
    public Starters() {
        super("starters");
    }

    public void createArmors() {
        // A plain ThematicArmor and a HULK instance, both owned by this collection.
        ArmorRegistry.registerArmor(new ThematicArmor(this, "superman"));
        ArmorRegistry.registerArmor(new HULK(this, "hulk"));
    }

    @Override
    public void initServer() {
        // The base server init runs first, and only then are this collection's armors registered.
        super.initServer();
        this.createArmors();
    }
}
