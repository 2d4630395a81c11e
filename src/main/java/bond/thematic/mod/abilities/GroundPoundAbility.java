package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;

/** Base of the launch-and-slam abilities; the subclass handles the landing (a FallCallback listener). */
public abstract class GroundPoundAbility extends ThematicAbility implements IPressableAbility {
    /** Upward velocity added per unit of strength. */
    private static final double LAUNCH_PER_STRENGTH = 1.0;

    public GroundPoundAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    /** Marks the player airborne for this ability, plays the animation and launches them upward. */
    public static void groundPound(class_1657 playerEntity, String animation, int strength, String abilityId) {
        // The key is "inAir" plus the ability id, so each ability's landing reads its own flag.
        // For example, "inAir" + "slam" gives "inAirslam".
        AbilityUtils.storeBoolean(playerEntity, "inAir" + abilityId, true);
        AbilityUtils.triggerAnimation(playerEntity, animation);
        // The launch is added to the current motion, not set. Strength 2 adds 2.0 upward.
        playerEntity.method_18799(playerEntity.method_18798().method_1031(0, strength * LAUNCH_PER_STRENGTH, 0));
        playerEntity.field_6007 = true;
        playerEntity.field_6037 = true;
    }
}
