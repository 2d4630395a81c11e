/*
 * Checks that a started Game has registered each of the listed armors, that hulk's alts are
 * exactly maestro, and that a stand refuses use by a plain player standing at 0.5 0.5.
 */
package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void everyCollectionRegistersItsArmorsWithTheMixinsApplied() {
        Game game = new Game();
        for (String id : List.of("superman", "supergirl", "jay_garrick", "joker", "wolverine", "indiana_jones")) {
            // The id is the failure message, so a missing armor is named in the report.
            assertNotNull(ArmorRegistry.getArmor(id), id);
        }
        assertEquals(List.of("maestro"), ArmorRegistry.getArmor("hulk").getAlts().stream().map(ThematicArmor::getId).toList());

        // ArmorStandMixin: inside spawn protection a plain player may not use a stand.
        class_3222 player = game.player("superman", 0.5, 0.5);
        // The stand gets an entity type built on the spot, sized 0.5 by 1.975, instead of one
        // taken from a registry.
        class_1531 stand = new class_1531(new class_1299<class_1531>(class_1531::new, 0.5f, 1.975f), game.world);
        assertEquals(class_1269.field_5814, stand.method_5664(player, player.method_19538(), class_1268.field_5808));
    }
}
