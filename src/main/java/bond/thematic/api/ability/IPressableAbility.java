package bond.thematic.api.ability;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * A key press runs onPress instead of the base press, when canPress allows it.
 */
public interface IPressableAbility {
    void onPress(class_1657 player, class_1799 armorStack);

    /**
     * When false, handleKey does nothing and the base press is never called.
     */
    boolean canPress(class_1657 player, class_1799 armorStack);
}
