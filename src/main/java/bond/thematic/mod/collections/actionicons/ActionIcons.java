/*
 * Defines the "action_icons" collection and registers two plain armors, indiana_jones and
 * james_bond, when server setup runs.
 */
package bond.thematic.mod.collections.actionicons;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

public class ActionIcons extends Collection {
    public ActionIcons() {
        super("action_icons");
    }

    public void createArmors() {
        ArmorRegistry.registerArmor(new ThematicArmor(this, "indiana_jones"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "james_bond"));
    }

    @Override
    public void initServer() {
        // The parent's setup runs first, and the armors are registered after it.
        super.initServer();
        this.createArmors();
    }

    @Override
    public void initClient() {
        super.initClient();
    }
}
