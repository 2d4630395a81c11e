/*
 * Ground-slam variant of GroundPoundAbility. A press starts groundPound with the "tremor"
 * animation and adds cooldown. A FallCallback listener finishes the slam when a class_3222 entity
 * falls with its "inAir"+id flag set. On landing it clears the flag, damages, shocks and lifts
 * every aoeTargets entity, draws a ring of shock particles and scatters 50 LightningThrowEntity
 * projectiles. The flag key includes the ability id, so different slam abilities keep separate
 * flags.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.LightningThrowEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class LightningSlamAbility extends GroundPoundAbility {

    public LightningSlamAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    /**
     * Spawns 25 pairs of projectiles at pos + offset. Each starts at the player's velocity plus a
     * random push. The first of a pair gets x and z in [-1, 1) and y in [0, 1). The second gets x
     * and z in (-1, 0] and y in [0, 0.2). For example, a still player and draws 0.5, 0.2, 0.9 give
     * the first projectile (0, 0.2, 0.8).
     */
    public static void spawnAOEDOTCloud(class_1657 playerEntity, class_243 pos, class_243 offset, float damage) {
        // Projectiles are only spawned on worlds where field_9236 is false.
        if (playerEntity.method_37908().field_9236) return;
        for (int i = 0; i < 25; i++) {
            LightningThrowEntity lightningEntity = new LightningThrowEntity(playerEntity.method_37908(), playerEntity, damage, 1, 1, 1, 2, 1, 40);
            lightningEntity.method_5814(pos.method_10216() + offset.field_1352, pos.method_10214() + offset.field_1351, pos.method_10215() + offset.field_1350);
            lightningEntity.method_18799(playerEntity.method_18798().method_1031(Thematic.random.nextFloat() * 2 - 1, Thematic.random.nextFloat(), Thematic.random.nextFloat() * 2 - 1));
            playerEntity.method_37908().method_8649(lightningEntity);
            LightningThrowEntity backLightning = new LightningThrowEntity(playerEntity.method_37908(), playerEntity, damage, 1, 1, 1, 2, 1, 40, 2);
            backLightning.method_5814(pos.method_10216() + offset.field_1352, pos.method_10214() + offset.field_1351, pos.method_10215() + offset.field_1350);
            backLightning.method_18799(playerEntity.method_18798().method_1031(-Thematic.random.nextFloat(), Thematic.random.nextFloat() * 0.2, -Thematic.random.nextFloat()));
            playerEntity.method_37908().method_8649(backLightning);
        }
    }
    /**
     * Overload centred on the player's method_19538 position.
     */
    public static void spawnAOEDOTCloud(class_1657 playerEntity, class_243 offset, float damage) {
        spawnAOEDOTCloud(playerEntity, playerEntity.method_19538(), offset, damage);
    }

    @Override
    public void serverEvents() {
        FallCallback.EVENT.register(entity -> {
            if (entity instanceof class_3222 playerEntity && AbilityUtils.getBoolean(playerEntity, "inAir" + this.getId())) {
                // Clearing the flag first means one landing fires the slam only once.
                AbilityUtils.storeBoolean(playerEntity, "inAir" + this.getId(), false);
                // The same range value is passed for all three aoeTargets extents.
                var aoeTargets = AbilityUtils.aoeTargets(playerEntity, (float) range(playerEntity), (float) range(playerEntity), (float) range(playerEntity));
                aoeTargets.forEach(target -> {
                    target.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                    // SHOCK is added only when method_6059 reports it absent, so an existing SHOCK
                    // is left as it is.
                    if (!target.method_6059(ThematicStatusEffects.SHOCK)) {
                        target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 30, 1));
                    }
                    // Adds 0.75 to each target's vertical velocity.
                    target.method_18799(target.method_18798().method_1031(0, 0.75, 0));
                    target.field_6007 = true;
                    target.field_6037 = true;
                });
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(.25f, 3, 64, ThematicParticleTypes.SHOCK_PARTICLE));
                // Each projectile in this cloud carries 0.1 damage, separate from the direct
                // damage(playerEntity) hit above.
                spawnAOEDOTCloud(playerEntity, new class_243(0, 0, 0), 0.1f);
            }
        });
    }

    @Override
    public String getAnimation() {
        return "tremor";
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // A blocked press returns before groundPound and adds no cooldown.
        if (isBlocked(playerEntity)) return;
        groundPound(playerEntity, getAnimation(), 1, getId());
        // Cooldown is added to any remaining value rather than replacing it.
        incrementCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // A false method_24828 blocks the press before the parent's rules are consulted.
        if(!livingEntity.method_24828()) return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
