/*
 * Fabric entry point that, on initialization, hands six collection instances to
 * Thematic.addCollection in a fixed order: Starters, ActionIcons, JLI, JSA, LOD, then XMen.
 */
package bond.thematic.mod.collections;

import bond.thematic.mod.Thematic;
import bond.thematic.mod.collections.actionicons.ActionIcons;
import bond.thematic.mod.collections.jlinternational.JLI;
import bond.thematic.mod.collections.justice_society.JSA;
import bond.thematic.mod.collections.lod.LOD;
import bond.thematic.mod.collections.starters.Starters;
import bond.thematic.mod.collections.xmen.XMen;

import net.fabricmc.api.ModInitializer;

public class Collections implements ModInitializer {

    @Override
    public void onInitialize() {
        // Each call passes a fresh instance, and this class keeps no reference to it.
        Thematic.addCollection(new Starters());
        Thematic.addCollection(new ActionIcons());
        Thematic.addCollection(new JLI());
        Thematic.addCollection(new JSA());
        Thematic.addCollection(new LOD());
        Thematic.addCollection(new XMen());
    }
}
