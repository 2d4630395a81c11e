/*
 * Implements a held parry. While the key is held, a per-player countdown stored as the integer
 * "buzzer_parry" drops by one each tick from 5 to 0. A damage listener registered in serverEvents
 * counters a living attacker only once that countdown is 0. onTick, the listener and suffix share
 * the value through AbilityUtils.storeInteger and counter(). A successful parry flashes, shocks
 * and damages the attacker, resets the countdown to 5, starts the cooldown and ends the hold.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

public class BuzzerParryAbility extends ThematicAbility implements ITickableAbility {

    public BuzzerParryAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // The listener runs for every player damage event, so it first confirms that this player
        // is holding this ability and that the countdown has finished.
        PlayerDamageCallback.EVENT.register(((armor, armorStack, playerEntity, source, amount) -> {
            if (playerEntity.method_37908().method_8608()) return;
            // Nothing is parried when the world's method_8608 check is true, or when method_5526
            // on the source yields a class_1676.
            if (source.method_5526() instanceof class_1676) return;

            class_1297 sourceEntity = source.method_5529();

            // Example: a hold starts at 5, and after five held ticks the counter is 0, so a hit on
            // the sixth tick or later is parried. A hit after three ticks (counter 2) passes
            // through untouched. A source entity that is not a class_1309, or no source entity at
            // all, is never countered.
            if (sourceEntity instanceof class_1309 livingEntity && (AbilityUtils.isHeldDown(playerEntity, this.getId()) && counter(playerEntity) <= 0)) {

                livingEntity.method_6092(new class_1293(ThematicStatusEffects.FLASHED, (int) duration(playerEntity), 1, false, false));
                livingEntity.method_6092(new class_1293(ThematicStatusEffects.SHOCK, (int) duration(playerEntity), 1, false, false));
                livingEntity.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));

                // Reset to 5 so that the next parry needs a fresh five-tick wind-up.
                AbilityUtils.storeInteger(playerEntity, "buzzer_parry", 5);

                // Starts the cooldown, then releases the hold, which also lifts the movement lock
                // applied by blockMovement.
                AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);
                AbilityUtils.stopHolding(playerEntity, this.getId());

                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(3f, 3f, 48, ThematicParticleTypes.SHOCK_PARTICLE_2));
            }
        }));
    }

    /**
     * Counts the hold down by one per tick, clamped at 0 so that long holds stay at 0 instead of
     * going negative. Releasing the key puts the counter back to 5. Nothing changes when
     * field_9236 is true, while isBlocked is true, or during a cooldown that is not paired with an
     * active state.
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean enabled) {
        super.tick(playerEntity, armorStack, enabled);
        if(playerEntity.method_37908().field_9236) return;
        if (this.isBlocked(playerEntity)) return;
        if (getCooldown(playerEntity) > 0 && !AbilityUtils.isActive(playerEntity, this.getId())) return;

        if (AbilityUtils.isHeldDown(playerEntity, this.getId())) {

            int animTime = counter(playerEntity);

            animTime--;

            if (animTime < 0) animTime = 0;

            AbilityUtils.storeInteger(playerEntity, "buzzer_parry", animTime);
        } else {
            AbilityUtils.storeInteger(playerEntity, "buzzer_parry", 5);
        }
    }

    // Unset before the first hold: that hold also starts from 5.
    private static int counter(class_1309 entity) {
        return EntityComponents.ABILITY.get(entity).integers.getOrDefault("buzzer_parry", 5);
    }

    /**
     * The ability is blocked while the equipment slot field_6173 holds any non-empty item;
     * otherwise the parent rules decide.
     */
    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        if(!livingEntity.method_6118(class_1304.field_6173).method_7960()) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }

    /**
     * The player cannot move for as long as the parry is held.
     */
    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        if (AbilityUtils.isHeldDown(livingEntity, this.getId())) return true;
        return super.blockMovement(livingEntity);
    }

    /**
     * While the key is held, the suffix shows the remaining ticks, e.g. " - (3)", and switches to
     * " - (READY)" formatted with field_1060 once the counter reaches 0.
     */
    @Override
    public class_2561 suffix(class_1657 player) {
        if (isHeldDown(player)) {
            int buzzerParry = counter(player);

            if (buzzerParry <= 0) {
                return class_2561.method_30163(" - (READY)")
                        .method_27661()
                        .method_27692(class_124.field_1060);
            } else {
                return class_2561.method_30163(" - (" + counter(player) + ")");
            }
        }

        return super.suffix(player);
    }

    /**
     * Ticks only while a cooldown is running or the ability is active, which matches the early
     * return in onTick.
     */
    @Override
    public boolean shouldTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        return getCooldown(playerEntity) > 0 || AbilityUtils.isActive(playerEntity, this.getId());
    }
}
