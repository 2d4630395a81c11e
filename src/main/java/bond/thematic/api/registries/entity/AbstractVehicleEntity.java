package bond.thematic.api.registries.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * A summonable vehicle; the vehicle ability creates it through its entity type and recalls it.
 */
public class AbstractVehicleEntity extends class_1309 {
    private static final double SIDE_OFFSET = 2;

    public AbstractVehicleEntity(class_1299<? extends AbstractVehicleEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Places the vehicle two blocks to the player's side, facing the player's way.
     */
    public boolean callVehicleToPlayer(class_1657 player) {
        // Offset by (cos yaw, sin yaw) times 2. With yaw 0 the vehicle lands 2 blocks along +x,
        // beside a player facing +z.
        double yaw = Math.toRadians(player.method_36454());
        // The player's yaw, with pitch always 0.
        method_5808(player.method_23317() + Math.cos(yaw) * SIDE_OFFSET, player.method_23318(), player.method_23321() + Math.sin(yaw) * SIDE_OFFSET,
                player.method_36454(), 0);
        return true;
    }
}
