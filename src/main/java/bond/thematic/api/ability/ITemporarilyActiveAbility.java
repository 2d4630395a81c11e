package bond.thematic.api.ability;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Pressed off cooldown, the ability is active for its duration; the base tick runs onActiveTick
 * while it lasts and onDeactivate at its end.
 */
public interface ITemporarilyActiveAbility extends ITickableAbility {
    void onActivate(class_1657 player, class_1799 armorStack);

    void onActiveTick(class_1657 player, class_1799 armorStack);

    default void onDeactivate(class_1657 player, class_1799 armorStack) {
    }

    /**
     * Implementors must extend ThematicAbility; its tick drives onActiveTick, the countdown and
     * onDeactivate.
     */
    @Override
    default void onTick(class_1657 player, class_1799 armorStack, boolean tickCooldown) {
        ((ThematicAbility) this).tick(player, armorStack, tickCooldown);
    }

    /**
     * Returning false would also freeze the active countdown and the cooldown.
     */
    @Override
    default boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return true;
    }
}
