/*
 * Gives the caster and their teammates a timed dome. onPress stores, per UUID, the world time at
 * which each dome ends in activeDomes and clears that UUID from struckOnce. A LivingTickCallback
 * listener, added by the constructor, checks each ticking living entity against activeDomes. While
 * the dome lasts, the listener runs the push and effect step, the particles and a single lightning
 * strike. Once the time has passed, it drops both entries. blockMovement reads the same map, so
 * movement is blocked for as long as an entry exists.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITeammates;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class LightningShieldAbility extends ThematicAbility implements IPressableAbility, ITeammates {
    /**
     * Maps an entity UUID to the last world time at which its dome still runs. The value is now
     * plus the caster's duration, truncated to long, so pressing at 1000 with duration 200 stores
     * 1200, and the tick at 1200 still counts as active.
     */
    private final Map<UUID, Long> activeDomes = new HashMap<>();
    /**
     * UUIDs that have already had their lightning for the current dome, so each press gives at
     * most one strike per entity. Entries are cleared on a re-press and on expiry.
     */
    private final Set<UUID> struckOnce = new HashSet<>();

    public LightningShieldAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
        // Each constructed instance adds its own listener to the global event.
        registerDomeTick();
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 stack) {
        setCooldown(player, cooldown(player));
        List<class_1309> allies = getTeammates(player);
        // Adds the caster to the list returned by getTeammates, so the caster gets a dome too.
        allies.add(player);
        long now = player.method_37908().method_8510();
        for (class_1309 ally : allies) {
            // Every ally gets the caster's duration, and a re-press overwrites an existing end
            // time rather than extending it.
            activeDomes.put(ally.method_5667(), (long) (now + duration(player)));
            struckOnce.remove(ally.method_5667());
        }
    }

    private void registerDomeTick() {
        LivingTickCallback.EVENT.register(living -> {
            // Nothing below runs on worlds with field_9236 set.
            if (living.method_37908().field_9236) return;
            UUID id = living.method_5667();
            if (!activeDomes.containsKey(id)) return;
            long worldTime = living.method_37908().method_8510();
            // The check is strict, so expiry happens on the first tick of that entity after the
            // end time. Clearing both collections lets a later press start fresh.
            if (worldTime > activeDomes.get(id)) {
                activeDomes.remove(id);
                struckOnce.remove(id);
                return;
            }
            // Only class_1657 entities run the push and effect step, using their own range and
            // teammates; other allies get only particles and lightning.
            if (living instanceof class_1657 player) {
                applyLightningShieldEffects(player);
            }
            spawnDomeParticles(living);
            strikeWithNoDamageLightning(living);
        });
    }

    private void applyLightningShieldEffects(class_1657 player) {
        List<class_1309> targets = AbilityUtils.aoeTargets(player, range(player));
        // Membership is compared by UUID. The caster's UUID is added so the caster is never
        // pushed.
        Set<UUID> allies = getTeammates(player).stream().map(class_1297::method_5667).collect(Collectors.toSet());
        allies.add(player.method_5667());
        for (class_1309 target : targets) {
            if (!allies.contains(target.method_5667())) {
                AbilityEffects.PUSH_EFFECT.effect(target, player);
            }
        }
        // The teammates and the caster get a class_1293 of field_5907 with values 2 and 1 on every
        // dome tick of this player.
        for (class_1309 ally : getTeammates(player)) {
            ally.method_6092(new class_1293(class_1294.field_5907, 2, 1, true, false));
        }
        player.method_6092(new class_1293(class_1294.field_5907, 2, 1, true, false));
    }

    /**
     * Picks 80 random points on the upper half of a sphere of radius 2.5. phi lies in [0, π/2], so
     * the y offset 2.5·cos(phi) stays between 0 and 2.5. For example, phi = π/2 and theta = 0 give
     * the offset (2.5, 0, 0). Each point emits two particles.
     */
    private void spawnDomeParticles(class_1309 ally) {
        class_3218 world = (class_3218) ally.method_37908();
        class_243 center = ally.method_19538();
        double radius = 2.5;
        for (int i = 0; i < 80; i++) {
            double theta = Thematic.random.nextDouble() * 2 * Math.PI;
            double phi = Thematic.random.nextDouble() * (Math.PI / 2);
            double x = radius * Math.cos(theta) * Math.sin(phi);
            double y = radius * Math.cos(phi);
            double z = radius * Math.sin(theta) * Math.sin(phi);
            double px = center.field_1352 + x;
            double py = center.field_1351 + y;
            double pz = center.field_1350 + z;
            world.method_14199(class_2398.field_29644, px, py, pz, 1, 0, 0, 0, 0);
            world.method_14199(ThematicParticleTypes.SHOCK_PARTICLE, px, py, pz, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Spawns one class_1538 at the entity. Its subclass makes method_5701 and method_5643 return
     * false and empties tickDecrementFuse and applyDamage. struckOnce limits this to once per
     * dome.
     */
    private void strikeWithNoDamageLightning(class_1309 ally) {
        if (struckOnce.contains(ally.method_5667())) return;
        class_3218 world = (class_3218) ally.method_37908();
        class_1538 safeLightning = new class_1538(class_1299.field_6112, world) {
            protected void tickDecrementFuse() {}
            public boolean method_5701() { return false; }
            @Override
            public boolean method_5643(class_1282 source, float amount) { return false; }
            protected void applyDamage() {}
        };
        class_243 pos = ally.method_19538();
        safeLightning.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0.0F, 0.0F);
        safeLightning.method_29498(true);
        world.method_8649(safeLightning);
        struckOnce.add(ally.method_5667());
    }


    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Pressing needs no remaining cooldown and a world without field_9236 set.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean blockMovement(class_1309 entity) {
        // True for any UUID still in activeDomes, including an expired one that has not yet been
        // removed by a tick.
        return activeDomes.containsKey(entity.method_5667());
    }
}
