/*
 * Defines the "justice_society" collection and registers eleven armors during server setup. Eight
 * of them use dedicated subclasses, while atom_smasher, stargirl and stripe are plain
 * ThematicArmor.
 */
package bond.thematic.mod.collections.justice_society;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.collections.justice_society.armor.AlanScott;
import bond.thematic.mod.collections.justice_society.armor.DrMidnite;
import bond.thematic.mod.collections.justice_society.armor.Hawkman;
import bond.thematic.mod.collections.justice_society.armor.Hourman;
import bond.thematic.mod.collections.justice_society.armor.JayGarrick;
import bond.thematic.mod.collections.justice_society.armor.Powergirl;
import bond.thematic.mod.collections.justice_society.armor.Sandman;
import bond.thematic.mod.collections.justice_society.armor.Wildcat;

public class JSA extends Collection {

    public JSA() {
        super("justice_society");
    }

    /**
     * Each armor is built with this collection and its name, and registered in the order written.
     */
    public void createArmors() {
        ArmorRegistry.registerArmor(new JayGarrick(this,"jay_garrick"));
        ArmorRegistry.registerArmor(new AlanScott(this,"alan_scott"));
        ArmorRegistry.registerArmor(new Hawkman(this,"hawkman"));
        ArmorRegistry.registerArmor(new Wildcat(this,"wildcat"));
        ArmorRegistry.registerArmor(new DrMidnite(this,"dr_midnite"));
        ArmorRegistry.registerArmor(new Hourman(this,"hourman"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"atom_smasher"));
        ArmorRegistry.registerArmor(new Sandman(this,"sandman"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"stargirl"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"stripe"));
        ArmorRegistry.registerArmor(new Powergirl(this,"powergirl"));
    }

    @Override
    public void initServer() {
        // The parent's server setup runs before the armors are registered. The client side adds
        // nothing beyond the parent.
        super.initServer();
        createArmors();
    }

    @Override
    public void initClient() {
        super.initClient();
    }
}
