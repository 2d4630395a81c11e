package bond.thematic.mod.collections;

import bond.thematic.mod.Thematic;
import bond.thematic.mod.collections.starters.Starters;

import net.fabricmc.api.ModInitializer;

/**
 * Mod entry point that registers the collections with Thematic at startup.
 */
public class Collections implements ModInitializer {

    @Override
    public void onInitialize() {
        Thematic.addCollection(new Starters());
    }
}
