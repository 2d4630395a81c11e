/*
 * Held beam ability. Pressing starts the hold and loads the cooldown counter with the duration.
 * Each tick counts the counter down, and while active, releasing the key or reaching zero ends the
 * hold and reloads the counter with the full cooldown. The same counter therefore times first the
 * hold and then the recharge.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.HeldUnleashBeamRenderLayer;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Held beam. Pressed off cooldown, the hold begins with the cooldown counter at the duration; it
 * counts down while held, and release or running out ends the hold with the full cooldown.
 */
public class PowerUnleashHoldAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public PowerUnleashHoldAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        AbilityUtils.startHolding(playerEntity, getId());
        // The counter runs as the hold timer here. For example, with duration 60 the beam can be
        // held for at most about 60 ticks.
        setCooldown(playerEntity, duration(playerEntity));
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // Counts down every tick, both during the hold and during the recharge that follows it.
        decrementCooldown(playerEntity);
        // Ends the hold on whichever comes first, release or time running out; while inactive,
        // this only counts down.
        if (AbilityUtils.isActive(playerEntity, getId()) && (!isHeldDown(playerEntity) || getCooldown(playerEntity) <= 0)) {
            AbilityUtils.stopHolding(playerEntity, getId());
            // Reloads the counter with the full cooldown. For example, 100 after a 60-tick hold
            // keeps the ability ticking until it has counted back down.
            setActive(playerEntity, cooldown(playerEntity), false);
        }
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        // Each armor renderer gets a held-beam layer keyed to this ability's id.
        return new HeldUnleashBeamRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Keeps ticking through both the hold and the recharge, and stops only when the ability is
        // inactive and the counter is zero or less.
        return AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0;
    }
}
