/*
 * A pressed FistFuryAbility variant that, while active, repeatedly strikes the nearest entity in
 * range on the server. onPress runs the parent press; then, on the server and only when off
 * cooldown and not blocked, it marks the ability active for duration(playerEntity). On each server
 * tick while active, onTick may toggle the "malleability" ability, aims at the closest target,
 * swings at it and damages it, and then decrements the cooldown. When AbilityUtils.getCooldown is
 * at or below zero while active, the ability is set inactive with its full cooldown and
 * malleability is switched off. isBlocked reads the same "malleability" active flag that the tick
 * toggles.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ElasticOnslaughtAbility extends FistFuryAbility {

    public ElasticOnslaughtAbility(String abilityId) {
        super(abilityId);
    }


    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }


    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity == null) return;
        super.press(playerEntity, armorStack);


        if (!playerEntity.method_37908().field_9236) {
            // Both checks follow the parent press, so a press during cooldown or while
            // malleability is active leaves this ability inactive.
            if (getCooldown(playerEntity) > 0) return;
            if (isBlocked(playerEntity)) return;

            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null) return;
        // The whole onslaught runs only on the server; the client returns before the cooldown is
        // even decremented.
        if (playerEntity.method_37908().field_9236) return;

        // The end check comes first and returns, so the tick that ends the ability neither attacks
        // nor decrements.
        if (AbilityUtils.getCooldown(playerEntity, getId()) <= 0 && AbilityUtils.isActive(playerEntity, getId())) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            AbilityUtils.setActive(playerEntity, "malleability", 0, false);
            return;
        }

        if (AbilityUtils.isActive(playerEntity, getId())) {

            // Each nextFloat() > 0.8 roll is about one chance in five; the else branch rolls
            // again, so malleability is switched off on about 16% of ticks (0.8 × 0.2).
            if (Thematic.random() != null && Thematic.random().nextFloat() > 0.8) {
                double malleabilityCooldown = AbilityUtils.getCooldown(playerEntity, "malleability");

                ThematicAbility ability = ThematicHelper.getAbility(playerEntity, "malleability");

                // A nonzero malleability cooldown is passed back to setActive and clears any shape
                // capture; the next check then calls setActive again with 30.
                if (malleabilityCooldown != 0 && ability instanceof MalleabilityAbility malleability) {

                    malleability.setActive(playerEntity, malleabilityCooldown, true);
                    ShapeShiftComponent shapeShiftComponent = EntityComponents.SHAPE_SHIFT.get(playerEntity);
                    if (shapeShiftComponent.isCaptured()) { shapeShiftComponent.clearCapture(); }

                }

                if (ability instanceof MalleabilityAbility malleability) {
                    malleability.setActive(playerEntity, 30, true);
                }


            } else if (Thematic.random() != null && Thematic.random().nextFloat() > 0.8) {
                AbilityUtils.setActive(playerEntity, "malleability", 0, false);
            }
            // range(playerEntity) is used for all three extents, and a null result skips aiming,
            // swinging and damage for this tick.
            class_1309 closest = AbilityUtils.selectTarget(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity), false);
            if (closest != null) {

                // The aim point is lowered below the target's method_33571 point by a random 1.2
                // to 1.8, or by 1.5 when no random source exists.
                float num = Thematic.random() != null ? Thematic.random().nextFloat(1.2f, 1.8f) : 1.5f;

                if (closest.method_5671() != null && closest.method_5671().method_9219() != null) {
                    playerEntity.method_5702(closest.method_5671().method_9219(), closest.method_33571().method_1023(0, num, 0));

                }

                // A coin flip picks the swinging hand: method_6058 or class_1268.field_5810.
                if (Thematic.random() != null && Thematic.random().nextBoolean()) {
                    playerEntity.method_23667(playerEntity.method_6058(), true);
                } else {
                    playerEntity.method_23667(class_1268.field_5810, true);
                }

                if (playerEntity.method_48923() != null) {
                    closest.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                }

            }
        }

        // This runs on every server tick that does not end the ability, so the cooldown keeps
        // counting down after the ability is over.
        decrementCooldown(playerEntity);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // While malleability is active, executePress returns early and cannot restart this
        // ability.
        if (AbilityUtils.isActive(livingEntity, "malleability")) return true;

        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking goes on while a cooldown remains or the ability is active, so onTick can both
        // run the attack and count the cooldown down.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }

}
