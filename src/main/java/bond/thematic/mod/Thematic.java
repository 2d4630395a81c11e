/*
 * Fabric entry point for both sides. The common init sets up game rules, items, entities and the
 * ability registry, then hooks each registered ability's server events. Collections passed to
 * addCollection are kept in a static list and server-initialised at once; client init later calls
 * initClient on each kept collection and hooks each ability's local events.
 */
package bond.thematic.mod;

import bond.thematic.api.ability.AbilityEvents;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.ability.AbilityRegistry;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.world.ThematicGameRules;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's main and client entry point. Collections register themselves through addCollection.
 */
public class Thematic implements ModInitializer, ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("thematic");
    /**
     * Shared mutable instance; random() returns whatever this field currently holds.
     */
    public static Random random = new Random();
    /**
     * Filled only by addCollection and read during client init, so collections added after that
     * get no client setup.
     */
    private static final List<Collection> COLLECTIONS = new ArrayList<>();

    public static Random random() {
        return random;
    }

    /**
     * Keeps the collection and runs its server init at once, which registers its armors.
     */
    public static void addCollection(Collection collection) {
        COLLECTIONS.add(collection);
        // Server init runs at the moment of adding, before any client init for the same
        // collection.
        collection.initServer();
    }

    public static boolean hasPointBlank() {
        // True when a mod with the id "pointblank" is loaded.
        return FabricLoader.getInstance().isModLoaded("pointblank");
    }

    @Override
    public void onInitialize() {
        ThematicGameRules.init();
        ItemRegistry.init();
        ThematicEntities.init();
        AbilityRegistry.init();
        // Runs after AbilityRegistry.init so that all() sees the registered abilities when their
        // server events are hooked.
        AbilityRegistry.all().forEach(ThematicAbility::serverEvents);
        AbilityEvents.register();
    }

    @Override
    public void onInitializeClient() {
        // Runs in list order, which is the order addCollection was called.
        COLLECTIONS.forEach(Collection::initClient);
        AbilityRegistry.all().forEach(ThematicAbility::localEvents);
    }
}
