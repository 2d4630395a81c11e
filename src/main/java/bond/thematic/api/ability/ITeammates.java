package bond.thematic.api.ability;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

/**
 * The living entities on the player's team within the ability's range.
 */
public interface ITeammates {
    default List<class_1309> getTeammates(class_1657 player) {
        // Implementors must extend ThematicAbility or this cast fails; the box grows by range on
        // every side, so it is a cube.
        double range = ((ThematicAbility) this).range(player);
        return player.method_37908().method_8390(class_1309.class, player.method_5829().method_1014(range),
                entity -> entity != player && entity.method_5805() && player.method_5722(entity));
    }
}
