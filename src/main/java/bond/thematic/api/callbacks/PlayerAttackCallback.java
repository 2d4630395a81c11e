/*
 * Event for an attack by a player wearing ThematicArmor, fired by AbilityEvents from Fabric's
 * AttackEntityCallback with the worn armor stack.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fired when a player wearing ThematicArmor attacks; true from any listener cancels the attack.
 */
public interface PlayerAttackCallback {
    Event<PlayerAttackCallback> EVENT = EventFactory.createArrayBacked(PlayerAttackCallback.class, listeners -> (armor, armorStack, player, target) -> {
        boolean cancel = false;
        // The results are ORed, so every listener still runs after one has cancelled.
        for (PlayerAttackCallback listener : listeners) cancel |= listener.onAttack(armor, armorStack, player, target);
        return cancel;
    });

    boolean onAttack(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1297 target);
}
