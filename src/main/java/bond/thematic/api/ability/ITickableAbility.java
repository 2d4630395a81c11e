package bond.thematic.api.ability;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Each living tick runs onTick instead of the base tick, when shouldTick allows it, every
 * getTickInterval ticks.
 */
public interface ITickableAbility {
    void onTick(class_1657 player, class_1799 armorStack, boolean tickCooldown);

    boolean shouldTick(class_1657 player, class_1799 armorStack);

    /**
     * Callers floor this at 1. With 4, onTick runs every fourth tick and each cooldown step takes
     * 4.
     */
    default int getTickInterval(class_1657 player, class_1799 armorStack) {
        return 1;
    }
}
