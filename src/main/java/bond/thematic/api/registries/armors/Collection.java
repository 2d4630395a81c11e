package bond.thematic.api.registries.armors;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;

import java.util.List;

/**
 * A named group of armors. Subclasses register their armors in initServer after the base call.
 */
public class Collection {
    private final String id;

    public Collection(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The registered armors (alts included) that belong to this collection, in registration order.
     */
    public List<ThematicArmor> getArmors() {
        // Compared by identity, so an armor belongs only if it holds this exact instance; rebuilt
        // on every call from a scan of all armors.
        return ArmorRegistry.getArmors().stream().filter(armor -> armor.getCollection() == this).toList();
    }

    public void initServer() {
    }

    /**
     * Gives each main armor its renderer; alts draw through their main armor's.
     */
    public void initClient() {
        for (ThematicArmor armor : getArmors()) {
            if (!armor.isAlt()) armor.setRenderer(new ThematicArmorRenderer(armor));
        }
    }
}
