/*
 * Toggles shapeshifting on each press. The first press turns it on with no cooldown; the next
 * press turns it off, starts its cooldown and clears any captured form in the player's shape-shift
 * component.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/** Pressed on: shapeshifting starts. Pressed again: it ends with its cooldown and any captured form is dropped. */
public class ShapeShiftAbility extends ThematicAbility implements IPressableAbility {

    public ShapeShiftAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // When inactive, the press only activates the ability and returns; the component is not
        // touched when turning on.
        if (!AbilityUtils.isActive(playerEntity, getId())) {
            // A cooldown of 0 applies only when activating; the real cooldown is charged when
            // shapeshifting ends.
            setActive(playerEntity, 0, true);
            return;
        }
        // Deactivates the ability before the captured form is checked.
        setActive(playerEntity, cooldown(playerEntity), false);
        ShapeShiftComponent shapeShiftComponent = EntityComponents.SHAPE_SHIFT.get(playerEntity);
        // The capture is cleared only when one exists, so ending with nothing captured leaves the
        // component as it is.
        if (shapeShiftComponent.isCaptured()) shapeShiftComponent.clearCapture();
    }
}
