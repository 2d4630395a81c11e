/*
 * Connects the game's events to the abilities of the armor a player wears. register hooks the end
 * of each server tick to ServerTimer, the living tick to the armor-capture component and then each
 * ability's tick, and turns hits on a wearer and attacks by one into PlayerDamageCallback and
 * PlayerAttackCallback. handleKey takes a key change for one ability id and routes it by the
 * ability's kind. Nothing here reacts until register has been called.
 */
package bond.thematic.api.ability;

import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.callbacks.PlayerAttackCallback;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Where the game reaches the abilities: the key handler, the living tick, hits, attacks and the
 * server timer.
 */
public final class AbilityEvents {
    public static void register() {
        // Task delays given to ServerTimer are counted in these end-of-tick calls.
        ServerTickEvents.END_SERVER_TICK.register(ServerTimer.INSTANCE::tick);
        LivingTickCallback.EVENT.register(living -> {
            // Only players are handled; other living entities pass through untouched, and the
            // capture component ticks before the abilities do.
            if (living instanceof class_1657 player) {
                EntityComponents.ARMOR_CAPTURE.get(player).tick();
                tickAbilities(player);
            }
        });
        HitEntityCallback.EVENT.register((attacker, victim, source, amount) -> {
            ThematicArmor armor = AbilityUtils.getArmor(victim);
            if (armor != null && victim instanceof class_1657 player) {
                PlayerDamageCallback.EVENT.invoker().onDamage(armor, player.method_6118(class_1304.field_6174), player, source, amount);
            }
            // Always false, so this listener never reports a hit as not landed; it only forwards
            // the damage.
            return false;
        });
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            ThematicArmor armor = AbilityUtils.getArmor(player);
            // When any PlayerAttackCallback listener cancels, field_5814 is returned instead of
            // field_5811.
            if (armor != null && PlayerAttackCallback.EVENT.invoker().onAttack(armor, player.method_6118(class_1304.field_6174), player, entity)) {
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
    }

    /**
     * The server side of an ability key, for an ability of the armor the player wears.
     */
    public static void handleKey(class_1657 player, String abilityId, boolean down) {
        ThematicArmor armor = AbilityUtils.getArmor(player);
        // Without worn ThematicArmor the key is ignored.
        if (armor == null) return;
        class_1799 armorStack = player.method_6118(class_1304.field_6174);
        for (ThematicAbility ability : armor.getAbilities()) {
            if (!ability.getId().equals(abilityId)) continue;
            // A release ends any hold on that id whatever the ability's kind, so releasing a PRESS
            // key also calls stopHolding.
            if (!down) {
                AbilityUtils.stopHolding(player, abilityId);
            } else if (ability instanceof IPressableAbility pressable) {
                if (pressable.canPress(player, armorStack)) pressable.onPress(player, armorStack);
            } else if (ability.getType() == IAbilityLike.AbilityType.HOLD) {
                AbilityUtils.startHolding(player, abilityId);
            } else {
                // The base press acts on TOGGLE and temporarily-active PRESS abilities and does
                // nothing for other plain ones.
                ability.press(player, armorStack);
            }
        }
    }

    private static void tickAbilities(class_1657 player) {
        ThematicArmor armor = AbilityUtils.getArmor(player);
        if (armor == null) return;
        class_1799 armorStack = player.method_6118(class_1304.field_6174);
        for (ThematicAbility ability : armor.getAbilities()) {
            // Abilities that are not tickable run the base tick on every living tick, with the
            // cooldown counting.
            if (!(ability instanceof ITickableAbility tickable)) {
                ability.tick(player, armorStack, true);
            } else if (tickable.shouldTick(player, armorStack) && player.age % Math.max(1, tickable.getTickInterval(player, armorStack)) == 0) {
                tickable.onTick(player, armorStack, true);
            }
        }
    }
}
