/*
 * Defines the "lod" collection and registers nineteen armors when server setup runs. Eight of them
 * have their own subclasses: LexLuthor, Joker, ReverseFlash, Sinestro, Deathstroke, BlackAdam,
 * OceanMaster and GentlemanGhost. The other eleven are plain ThematicArmor instances that differ
 * only by name.
 */
package bond.thematic.mod.collections.lod;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.collections.lod.armor.BlackAdam;
import bond.thematic.mod.collections.lod.armor.Deathstroke;
import bond.thematic.mod.collections.lod.armor.GentlemanGhost;
import bond.thematic.mod.collections.lod.armor.Joker;
import bond.thematic.mod.collections.lod.armor.LexLuthor;
import bond.thematic.mod.collections.lod.armor.OceanMaster;
import bond.thematic.mod.collections.lod.armor.ReverseFlash;
import bond.thematic.mod.collections.lod.armor.Sinestro;

public class LOD extends Collection {
    public LOD() {
        super("lod");
    }

    /**
     * Registration follows source order, and every armor is built with this collection and a
     * lowercase name string.
     */
    public void createArmors() {
        ArmorRegistry.registerArmor(new LexLuthor(this, "lex_luthor"));
        ArmorRegistry.registerArmor(new Joker(this,"joker"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"cheetah"));
        ArmorRegistry.registerArmor(new ReverseFlash(this,"reverse_flash"));
        ArmorRegistry.registerArmor(new Sinestro(this,"sinestro"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"black_manta"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"grundy"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"merlyn"));
        ArmorRegistry.registerArmor(new Deathstroke(this,"deathstroke"));
        ArmorRegistry.registerArmor(new BlackAdam(this,"black_adam"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"vandal"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"circe"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"humanite"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"giganta"));
        ArmorRegistry.registerArmor(new OceanMaster(this,"ocean_master"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"silver_banshee"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"shade"));
        ArmorRegistry.registerArmor(new GentlemanGhost(this,"gentleman_ghost"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"copperhead"));
    }

    @Override
    public void initServer() {
        // The parent's server setup runs first, then createArmors, and this method is the one
        // caller of createArmors shown here.
        super.initServer();
        this.createArmors();
    }

    @Override
    public void initClient() {
        // Client setup only defers to the parent.
        super.initClient();
    }
}
