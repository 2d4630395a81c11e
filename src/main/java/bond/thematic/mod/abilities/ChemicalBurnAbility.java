/*
 * Replaces the inherited potion throw with an area burn, since super.onPress is never called. A
 * press plays a sound, and 50 ms later a scheduled task named "fire" finds living targets within
 * range() of the player, then ignites and damages each one.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ChemicalBurnAbility extends ThrowPotionAbility {

    public ChemicalBurnAbility(String abilityId, boolean lingering, Integer color, class_1293... effects) {
        super(abilityId, lingering, color, effects);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        this.playSound(playerEntity, ThematicSounds.field_15081, 0);

        // Targets are gathered when the task runs, from the player's position at that moment, not
        // at the press.
        scheduleTaskMilliseconds("fire", 50L, (server) -> {
            List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));

            targets.forEach(livingEntity -> {
                // method_20803 receives duration() cast to int, and the damage source is built
                // with the player as its cause.
                livingEntity.method_20803((int) duration(playerEntity));
                livingEntity.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) this.damage(playerEntity));

                // The ring is centred on each target, and its first two values are (range - 1) / 2
                // and range - 1 with 24 particles. For example, range 5 gives 2 and 4.
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), livingEntity.method_19538(), new CircleParticle((float) (range(playerEntity) - 1) / 2f, (float) (range(playerEntity) - 1), 24, ThematicParticleTypes.field_11240));
            });
        });
    }
}
