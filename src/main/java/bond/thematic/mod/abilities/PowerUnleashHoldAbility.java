package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.HeldUnleashBeamRenderLayer;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Held beam. A hold started off cooldown sets the cooldown to the duration and counts it down while
 * held; after a 10-tick wind-up (the beam layer waits the same) the target looked at takes damage
 * every tick. Releasing the key or running out ends it with the full cooldown.
 */
public class PowerUnleashHoldAbility extends ThematicAbility implements ITickableAbility {
    private static final int WIND_UP = 10;

    public PowerUnleashHoldAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        String firing = "unleashing" + getId();
        if (!AbilityUtils.getBoolean(playerEntity, firing)) {
            boolean held = AbilityUtils.isHeldDown(playerEntity, getId()) && AbilityUtils.isActive(playerEntity, getId());
            if (!held || getCooldown(playerEntity) > 0) {
                // Not firing: a hold made while recharging is dropped, the cooldown runs down.
                if (AbilityUtils.isActive(playerEntity, getId())) end(playerEntity, getCooldown(playerEntity));
                decrementCooldown(playerEntity);
                return;
            }
            AbilityUtils.storeBoolean(playerEntity, firing, true);
            setCooldown(playerEntity, duration(playerEntity));
        }
        if (!AbilityUtils.isHeldDown(playerEntity, getId())) {
            end(playerEntity, cooldown(playerEntity));
            return;
        }
        decrementCooldown(playerEntity);
        if (duration(playerEntity) - getCooldown(playerEntity) >= WIND_UP && getTarget(playerEntity) instanceof class_1309 target) {
            target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
        }
        if (getCooldown(playerEntity) <= 0) end(playerEntity, cooldown(playerEntity));
    }

    private void end(class_1657 playerEntity, double cooldown) {
        AbilityUtils.storeBoolean(playerEntity, "unleashing" + getId(), false);
        AbilityUtils.stopHolding(playerEntity, getId());
        AbilityUtils.setActive(playerEntity, getId(), cooldown, false);
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new HeldUnleashBeamRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0;
    }
}
