/*
 * A pressed, target-requiring ultimate that pins the user in place and damages a target every
 * active tick until that target is gone. onActivate saves the starting position with
 * AbilityUtils.storeBlockHit under this ability's id, applies a field_5905 effect for the
 * duration, and ends any shapeshift ability and capture. onActiveTick then deals damage and now
 * and then teleports the player beside the target. onDeactivate calls dismount and teleports the
 * player back to the saved position. blockMovement reads the same active flag that onActiveTick
 * and dismount clear.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.item.weapons.UltBlockItem;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class ElasticAsphyxiationAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public ElasticAsphyxiationAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // When getTarget returns something that is not a class_1309, or its method_5805 is false,
        // the ability is set inactive with its cooldown and onDeactivate runs at once.
        if (!(getTarget(playerEntity) instanceof class_1309 living) || !living.method_5805()) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            onDeactivate(playerEntity, armorStack);
        }

        if (getTarget(playerEntity) instanceof class_1309 target && target.method_5805()) {
            // One hit lands per active tick, so total damage grows with how many ticks the ability
            // stays active.
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            // Occasionally reposition beside the target and face its eyes on the next tick
            if (Thematic.random().nextFloat() > 0.9F) {
                // The offset is +3 on both horizontal axes at the target's height, e.g. a target
                // at (10, 64, -5) puts the player at (13, 64, -2); nextFloat() > 0.9F makes this
                // about one tick in ten.
                playerEntity.method_20620(target.method_23317() + 3, target.method_23318(), target.method_23321() + 3);
                scheduleTask("eyes", 1, (server) -> {
                    playerEntity.method_5702(class_2183.class_2184.field_9851, target.method_33571());
                });
            }
        }
    }


    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        // Movement is blocked for any entity while this ability is active, and otherwise the base
        // rule decides.
        if (AbilityUtils.isActive(livingEntity, getId())) {
            return true;
        }
        return super.blockMovement(livingEntity);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        class_1297 target = getTarget(playerEntity);
        if (target instanceof class_1309) {
            // onDeactivate reads this stored position back, so it has to be saved before the
            // ability can end.
            AbilityUtils.storeBlockHit(playerEntity, playerEntity.method_19538(), getId());
            // Amplifier 11 and the three false flags are fixed; only the length follows
            // duration(playerEntity), and dismount removes this same effect.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, (int) duration(playerEntity), 11, false, false, false));
            class_1799 stack = new class_1799(ItemRegistry.getItem(new class_2960("thematic", "fantastic_ult")));
            stack.method_7978(class_1893.field_9113, 1);
            stack.method_7978(class_1893.field_9109, 1);
            class_2487 nbtCompound = new class_2487();
            nbtCompound.method_25927("uuid", playerEntity.method_5667());
            stack.method_7980(nbtCompound);

            // A shapeshift ability, if the player has one, is set inactive with its own cooldown,
            // and any captured shape on the component is cleared.
            if (ThematicHelper.getAbility(playerEntity, "shapeshift") instanceof ShapeShiftAbility shapeshift) {
                shapeshift.setActive(playerEntity, (int) shapeshift.cooldown(playerEntity), false);
            }
            ShapeShiftComponent shapeShiftComponent = EntityComponents.SHAPE_SHIFT.get(playerEntity);
            if (shapeShiftComponent.isCaptured()) { shapeShiftComponent.clearCapture(); }


        }
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // With a null target, dismount only removes the player's effect and sets the ability
        // inactive with its cooldown.
        dismount(player, null);
        // This reads the position that onActivate stored under this ability's id.
        class_243 original = AbilityUtils.getBlockHit(player, getId());

        // Return the player to where the ability was started
        player.method_20620(original.field_1352, original.field_1351, original.field_1350);

    }

    /**
     * Ends the ability for the player; when the target is a class_1309 with an UltBlockItem in the
     * field_6169 slot, it also empties that slot and removes SUFFOCATE if present.
     */
    public void dismount(class_1657 playerEntity, class_1297 target) {
        playerEntity.method_6016(ThematicStatusEffects.field_5905);
        AbilityUtils.setActive(playerEntity, getId(), (int) cooldown(playerEntity), false);

        if (target instanceof class_1309 livingTarget && livingTarget.method_6118(class_1304.field_6169).method_7909() instanceof UltBlockItem) {
            target.method_5673(class_1304.field_6169, class_1799.field_8037);
            if (livingTarget.method_6059(ThematicStatusEffects.SUFFOCATE)) {
                livingTarget.method_6016(ThematicStatusEffects.SUFFOCATE);
            }
        }
    }

    @Override
    public boolean requiresTarget() {
        // onActivate does nothing unless getTarget returns a class_1309.
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }

}
