/*
 * Launches its user upward while damaging entities below. canPress needs zero cooldown and
 * method_24828. On worlds where field_9236 is false, onPress triggers "sonic_lift" and applies
 * field_5907 at amplifier 99. It then faces a point 5 below, emits CRY particles and damages
 * hittable entities in a box that reaches below the player. Finally it adds range to vertical
 * velocity and increments the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class SonicLiftAbility extends ThematicAbility implements IPressableAbility {
    public SonicLiftAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; this ability is always registered as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && player.method_24828();
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Returns before any effect or cooldown on field_9236 worlds.
        if (playerEntity.method_37908().field_9236) return;

        AbilityUtils.triggerAnimation(playerEntity, "sonic_lift");

        // Lasts duration(playerEntity) truncated to int, with a null source argument.
        playerEntity.method_37222(new class_1293(
                ThematicStatusEffects.field_5907, (int) duration(playerEntity), 99),
                null
        );
        // Face the ground below the feet
        playerEntity.method_5702(class_2183.class_2184.field_9851,
                new class_243(playerEntity.method_23317(), playerEntity.method_23318() -5, playerEntity.method_23321()));

        // Particle effects
        if(playerEntity.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(
                    ThematicParticleTypes.CRY,
                    playerEntity.method_23317(),
                    playerEntity.method_23318(),
                    playerEntity.method_23321(),
                    3,  // Particle count
                    1,  // Spread X
                    0.5,  // Spread Y
                    1,  // Spread Z
                    0.1  // Particle speed
            );
        }


        // Ground impact damage
        class_238 aoeBox = playerEntity.method_5829().method_1009(3, 1, 3).method_1012(0, -8, 0);
        // The box is method_5829 grown by (3, 1, 3) and then method_1012(0, -8, 0), so it reaches
        // 8 below. The filter drops the player and anything canHit rejects.
        List<class_1309> targets = playerEntity.method_37908().method_8390(
                class_1309.class,
                aoeBox,
                e -> e != playerEntity && AbilityUtils.canHit(playerEntity, e)
        );

        for (class_1309 target : targets) {
            // Each target takes damage(playerEntity) from method_48812 of the player's
            // method_48923.
            target.method_5643(playerEntity.method_48923().method_48812(playerEntity), (float) damage(playerEntity));
        }

        // range(playerEntity) sets the lift strength: for example, a range of 1.5 adds 1.5 to
        // vertical velocity.
        playerEntity.method_18799(playerEntity.method_18798().method_1031(0, range(playerEntity), 0));
        playerEntity.field_6007 = true;
        playerEntity.field_6037 = true;

        // Set cooldown
        AbilityUtils.incrementCooldown(playerEntity, (int) cooldown(playerEntity), getId());
    }
}
