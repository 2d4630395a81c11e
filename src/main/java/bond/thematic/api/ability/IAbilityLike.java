package bond.thematic.api.ability;

import net.minecraft.class_2394;

/**
 * What every ability shares: how its key works and the assets it draws with.
 */
public interface IAbilityLike {
    /**
     * Without IPressableAbility, HOLD keys start holding; PRESS and TOGGLE go to press.
     */
    enum AbilityType { PRESS, HOLD, TOGGLE }

    /**
     * Any part may be null; render layers fall back to their defaults.
     */
    record Assets(String texture, String model, class_2394 particleEffect) {}

    String getId();
}
