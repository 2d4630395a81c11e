/*
 * Defines the "x_men" collection and registers eighteen armors during server setup. Seven of them
 * use dedicated subclasses: Wolverine, Storm, Beast, Gambit, Angel, EmmaFrost and Polaris. The
 * other eleven are plain ThematicArmor instances known by their name string alone.
 */
package bond.thematic.mod.collections.xmen;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.collections.xmen.armor.Angel;
import bond.thematic.mod.collections.xmen.armor.Beast;
import bond.thematic.mod.collections.xmen.armor.EmmaFrost;
import bond.thematic.mod.collections.xmen.armor.Gambit;
import bond.thematic.mod.collections.xmen.armor.Polaris;
import bond.thematic.mod.collections.xmen.armor.Storm;
import bond.thematic.mod.collections.xmen.armor.Wolverine;

public class XMen extends Collection {

    public XMen() {
        super("x_men");
    }

    /**
     * Each armor is given this collection and its name, and registered in the order written.
     */
    public void createArmors() {
        ArmorRegistry.registerArmor(new ThematicArmor(this,"prof_x"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"cyclops"));
        ArmorRegistry.registerArmor(new Wolverine(this,"wolverine"));
        ArmorRegistry.registerArmor(new Storm(this,"storm"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"jean_grey"));
        ArmorRegistry.registerArmor(new Beast(this,"beast"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"rogue"));
        ArmorRegistry.registerArmor(new Gambit(this,"gambit"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"nightcrawler"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"kitty_pryde"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"colossus"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"iceman"));
        ArmorRegistry.registerArmor(new Angel(this,"angel"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"jubilee"));
        ArmorRegistry.registerArmor(new EmmaFrost(this, "emma_frost"));

        ArmorRegistry.registerArmor(new ThematicArmor(this,"magik"));
        ArmorRegistry.registerArmor(new Polaris(this,"polaris"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"dazzler"));
    }

    public void createWeapons() {
    }

    public void createEntities() {
    }

    public void createAbilities() {
    }

    @Override
    public void initServer() {
        // The parent's server setup runs before the armors are registered.
        super.initServer();
        this.createArmors();
    }

    @Override
    public void initClient() {
        // Client setup adds nothing beyond the parent.
        super.initClient();
    }
}
