/*
 * Defines the "jlinternational" collection and registers its seventeen armors during server setup.
 * Six of them use dedicated subclasses: Supergirl, Huntress, Question, Steel, MrMiracle and Barda.
 * The other eleven are plain ThematicArmor instances that differ only by their name string.
 */
package bond.thematic.mod.collections.jlinternational;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.collections.jlinternational.armor.Barda;
import bond.thematic.mod.collections.jlinternational.armor.Huntress;
import bond.thematic.mod.collections.jlinternational.armor.MrMiracle;
import bond.thematic.mod.collections.jlinternational.armor.Question;
import bond.thematic.mod.collections.jlinternational.armor.Steel;
import bond.thematic.mod.collections.jlinternational.armor.Supergirl;

public class JLI extends Collection {
    public JLI() {
        super("jlinternational");
    }

    /**
     * Armors are registered in source order, and each one receives this collection and its own
     * name string. Adding a suit means adding one more registerArmor line here.
     */
    public void createArmors() {
        ArmorRegistry.registerArmor(new Supergirl(this, "supergirl"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"plastic_man"));

        ArmorRegistry.registerArmor(new ThematicArmor(this,"ted_kord"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"booster_gold"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"captain_atom"));
        ArmorRegistry.registerArmor(new Huntress(this,"huntress"));
        ArmorRegistry.registerArmor(new Question(this,"question"));

        ArmorRegistry.registerArmor(new ThematicArmor(this,"metamorpho"));

        ArmorRegistry.registerArmor(new ThematicArmor(this,"black_lightning"));
        ArmorRegistry.registerArmor(new Steel(this,"steel"));
        ArmorRegistry.registerArmor(new MrMiracle(this,"mr_miracle"));
        ArmorRegistry.registerArmor(new Barda(this,"barda"));

        ArmorRegistry.registerArmor(new ThematicArmor(this,"fire_jl"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"ice_jl"));

        ArmorRegistry.registerArmor(new ThematicArmor(this,"vigilante"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"shining_knight"));

        ArmorRegistry.registerArmor(new ThematicArmor(this,"adam_strange"));
    }

    @Override
    public void initServer() {
        // The parent's setup runs first, then createArmors. This method is the one caller of
        // createArmors shown in this class.
        super.initServer();
        this.createArmors();
    }

    @Override
    public void initClient() {
        // Client setup adds nothing beyond the parent.
        super.initClient();
    }
}
