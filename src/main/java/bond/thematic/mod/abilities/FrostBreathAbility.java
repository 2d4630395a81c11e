/*
 * A held breath attack whose cooldown counter doubles as a charge gauge. While held, the counter
 * rises by 2 per tick, FREEZE_PARTICLE fires with damage scaled by that counter, and holding is
 * stopped once the counter reaches the hold limit. On release, and only while no ability is held,
 * the counter falls by one per tick, or by three with solar_absorption active. On the client the
 * same counter feeds the FROST_BREATH bar, which switches back to SPEED on release.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3419;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

public class FrostBreathAbility extends ThematicAbility implements ITickableAbility {
    public FrostBreathAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // The limit is in counter units, and either absorption raises it by a quarter, truncated:
        // duration 100 gives 125, and duration 30 gives 30 + 7 = 37.
        int holdLimit = (int) duration(playerEntity);
        // When blocked, nothing happens this tick, not even the recharge.
        if (isBlocked(playerEntity)) return;

        boolean solarAbsorption = AbilityUtils.isActive(playerEntity, "solar_absorption");
        boolean lunarAbsorption = AbilityUtils.isActive(playerEntity, "lunar_absorption");

        if (solarAbsorption || lunarAbsorption) {
            holdLimit += (int) (holdLimit * 0.25f);
        }

        // >= matters here because the counter moves in steps of 2 and can step over an odd limit,
        // e.g. from 124 to 126 past 125.
        if (getCooldown(playerEntity) >= holdLimit) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // The sound plays only when the counter is exactly 0, which is the first held tick
            // after a full recharge.
            if (AbilityUtils.getCooldown(playerEntity, getId()) == 0) {
                playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), ThematicSounds.FROST_BREATH, class_3419.field_15248, 1, 1);
            }

            // The bar suppliers read getCooldown and duration lazily, so the bar follows the
            // counter; its bounds run from 0 to duration(playerEntity), not to the raised hold
            // limit.
            if (playerEntity.method_37908().field_9236) {


                BarComponent bars = EntityComponents.BAR.get(playerEntity);
                bars.setBarValueSupplier(BarType.FROST_BREATH, () -> (int) getCooldown(playerEntity));
                bars.setText(class_2561.method_30163(""));
                bars.setBarBoundsSupplier(BarType.FROST_BREATH, () -> new class_3545<>(0, (int) duration(playerEntity)));
                bars.setCurrentlySelectedBar(BarType.FROST_BREATH);
            }

            // The damage argument is damage(playerEntity) times the current counter, so a longer
            // hold hits harder: damage 0.5 at counter 40 gives 20.
            AbilityUtils.shootParticle(playerEntity, ThematicParticleTypes.FREEZE_PARTICLE, 1.25F, (float) (damage(playerEntity) * getCooldown(playerEntity)), 150, 0.75F, AbilityEffects.GENERIC_EFFECT
                    , AbilityEffects.FROZEN_EFFECT);
            incrementCooldown(playerEntity, 2);
        } else {
            // Recharge pauses while any ability is held down.
            if (!ThematicHelper.hasAbilityHeldDown(playerEntity)) {


                decrementCooldown(playerEntity);

                if (playerEntity.method_37908().field_9236) {
                    BarComponent bars = EntityComponents.BAR.get(playerEntity);
                    if (bars.getCurrentlySelectedBar() == BarType.FROST_BREATH) {
                        bars.setCurrentlySelectedBar(BarType.SPEED);
                    }

                }



                // With solar_absorption the counter drops by three per tick in total;
                // lunar_absorption only lengthens the hold.
                if (AbilityUtils.isActive(playerEntity, "solar_absorption")) {
                    decrementCooldown(playerEntity);
                    decrementCooldown(playerEntity);
                }
            }
        }

    }


    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked while seeing_red is active or while heat_vision or super_breath is held, so
        // those breath and vision attacks do not run at the same time.
        return AbilityUtils.isActive(livingEntity, "seeing_red") || AbilityUtils.isHeldDown(livingEntity, "heat_vision") || AbilityUtils.isHeldDown(livingEntity, "super_breath") || super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }

}
