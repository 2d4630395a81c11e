package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Base of the thrown-potion abilities. The potion arguments (lingering, color, effects) are taken
 * for registration only: the one subclass, ChemicalBurnAbility, applies its own damage on press.
 */
public abstract class ThrowPotionAbility extends ThematicAbility implements IPressableAbility {

    public ThrowPotionAbility(String abilityId, boolean lingering, Integer color, class_1293... effects) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    /** Plays the sound at the player after delayTicks ticks (0: now). */
    public void playSound(class_1657 playerEntity, class_3414 sound, int delayTicks) {
        if (delayTicks <= 0) {
            // A null player means no one is left out, so the player hears it too.
            playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), sound, class_3419.field_15248, 1.0F, 1.0F);
        } else {
            // The delayed call comes back with 0, so the sound plays at the player's position as
            // of that later tick.
            scheduleTask("sound", delayTicks, server -> playSound(playerEntity, sound, 0));
        }
    }
}
