/*
 * Applies an area blast around a block position. Each entity from AbilityUtils.aoeTargets near the
 * position can be damaged and set on fire, and a dome particle effect and a sound play. A random
 * share of blocks inside a sphere of that range can then be broken and set on fire, and an
 * expanding ring can deal a second hit to the same targets. The eleven-argument overload that
 * takes an explicit world does all the work. Every other overload fills in defaults and reaches it
 * through the ten-argument overload, which reads the world from the owner.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3419;

public interface IThematicExplosion {

    default void createExplosion(class_1937 world, class_1309 owner, class_2338 pos, float damage, float range, boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave, boolean shockwaveDamage, float shockwaveDamageAmount) {
        // Returns at once when world.field_9236 is set, so none of the damage, particles, sound or
        // block changes below run there.
        if (world.field_9236) return;

        class_243 centerPos = pos.method_46558();

        // Targets are collected once and reused by the shockwave pass, so an entity that enters
        // the area after this line is not hit by the second wave.
        List<class_1309> targets = AbilityUtils.aoeTargets(world, new class_238(pos).method_1014(range));

        for (class_1309 target : targets) {
            if (owner != null) {
                // With an owner, a target is hit only when canHit allows it and the owner is a
                // class_1657. An owner of any other type deals no primary damage and sets no fire
                // on entities.
                if (AbilityUtils.canHit(owner, target) && owner instanceof class_1657 player) {
                    target.method_5643(owner.method_48923().method_48802(player), damage);

                    // Entity fire needs both createFire and a positive fireTicks. With createFire
                    // true and fireTicks 0, the block fire pass further down still runs.
                    if (createFire && fireTicks > 0) target.method_20803(fireTicks);
                }
            } else {
                // Without an owner, every target is hit with no canHit filter, using a source
                // built from two null arguments.
                target.method_5643(world.method_48963().method_48819(null, null), damage);
                if (createFire && fireTicks > 0) target.method_20803(fireTicks);
            }
        }

        // The last argument scales with range and truncates, so range 4.0 gives 8 and range 2.4
        // gives (int) 4.8 = 4.
        DomeParticleData data = DomeParticleData.atmospheric(
                ThematicParticleTypes.field_11236, range, 10.0F, (int) (range * 2));

        ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(world, centerPos, data);
        world.method_8396(null, pos, ThematicSounds.field_15152, class_3419.field_15245, 1.0f, 1.0f);

        if (destroyBlocks) {
            // radius rounds range up so the scanned cube holds the whole sphere. Range 2.5 scans
            // -3..3 on each axis, which is 343 positions.
            int radius = (int) Math.ceil(range);
            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        class_2338 blockPos = pos.method_10069(x, y, z);
                        // Positions farther than range from centerPos are dropped. The comparison
                        // is against range squared, so no square root is taken.
                        if (blockPos.method_19770(centerPos) > range * range) continue;
                        // A position continues only when the value drawn from world.field_9229 is
                        // at most 0.15. The fire pass draws again for each position, independently
                        // of this one.
                        if (world.field_9229.method_43058() > 0.15) continue;

                        // canGrief starts false, so a null owner or an owner that is not a
                        // class_1657 never breaks or ignites blocks.
                        boolean canGrief = false;
                        if (owner instanceof class_1657 player)
                            canGrief = ThematicHelper.canGrief(player, blockPos, false);

                        if (!canGrief) continue;

                        class_2680 state = world.method_8320(blockPos);
                        // Skip air and unbreakable blocks (negative hardness)
                        if (!state.method_26215() && state.method_26204().method_36555() >= 0) {
                            world.method_8651(blockPos, true, owner);
                        }
                    }
                }
            }
        }

        // This pass runs after block breaking, so a position emptied a moment ago in this same
        // call can receive fire.
        if (createFire) {
            int radius = (int) Math.ceil(range);
            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        class_2338 blockPos = pos.method_10069(x, y, z);
                        if (blockPos.method_19770(centerPos) > range * range) continue;
                        if (world.field_9229.method_43058() > 0.15) continue;
                        // Fire is placed only where the position itself passes method_26215 and
                        // the block one below passes method_26216.
                        if (!world.method_8320(blockPos).method_26215()) continue;

                        if (!world.method_8320(blockPos.method_10074()).method_26216(world, blockPos.method_10074())) continue;

                        boolean canGrief = false;
                        if (owner instanceof class_1657 player)
                            canGrief = ThematicHelper.canGrief(player, blockPos, false);

                        if (!canGrief) continue;

                        // The block placed here does not depend on fireTicks, which only affects
                        // entities.
                        world.method_8501(blockPos, class_2246.field_10036.method_9564());
                    }
                }
            }
        }

        // The ring particles appear whenever sendShockwave is set. Damage from the ring also needs
        // shockwaveDamage and a positive amount.
        if (sendShockwave) {
            DomeParticleData waveData = DomeParticleData.expandingRing(
                    ThematicParticleTypes.field_11236, range,10);
            ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(world, centerPos, waveData);

            if (shockwaveDamage && shockwaveDamageAmount > 0) {
                for (class_1309 target : targets) {
                    if (owner != null) {
                        // Unlike the primary hit, the ring needs only canHit, so an owner of any
                        // type deals it. Its source is built with the owner in both arguments.
                        if (AbilityUtils.canHit(owner, target)) {
                            target.method_5643(owner.method_48923().method_48819(owner, owner), shockwaveDamageAmount);
                        }
                    } else {
                        target.method_5643(world.method_48963().method_48819(null, null), shockwaveDamageAmount);
                    }
                }
            }
        }
    }

    default void createExplosion(class_1309 owner, class_2338 pos, float damage, float range, boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave, boolean shockwaveDamage, float shockwaveDamageAmount) {
        // The owner is dereferenced here, so owner must not be null for this overload or any
        // overload that reaches it.
        createExplosion(owner.method_37908(), owner, pos, damage, range, createFire, fireTicks, destroyBlocks, sendShockwave, shockwaveDamage, shockwaveDamageAmount);
    }

    default void createExplosion(class_1309 owner, class_2338 pos, float damage, float range, boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave) {
        // On this path the ring can still show but never deals extra damage.
        createExplosion(owner, pos, damage, range, createFire, fireTicks, destroyBlocks, sendShockwave, false, 0);
    }

    default void createExplosion(class_1309 owner, class_243 pos, float damage, float range, boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave) {
        createExplosion(owner, class_2338.method_49638(pos), damage, range, createFire, fireTicks, destroyBlocks, sendShockwave);
    }

    default void createExplosion(class_1309 owner, double x, double y, double z, float damage, float range, boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave) {
        createExplosion(owner, new class_243(x, y, z), damage, range, createFire, fireTicks, destroyBlocks, sendShockwave);
    }

    default void createExplosion(class_1309 owner, float damage, float range) {
        // Centres on the owner's own block, with no fire and no block breaking, and with the ring
        // turned on.
        createExplosion(owner, owner.method_24515(), damage, range, false, 0, false, true);
    }

    default void createExplosion(class_1309 owner, float damage, float range, boolean createFire, boolean destroyBlocks) {
        // Uses a fixed 4 fire ticks whenever createFire is set.
        createExplosion(owner, owner.method_24515(), damage, range, createFire, 4, destroyBlocks, true);
    }

    default void createExplosion(class_1309 owner, class_2338 pos, float damage, float range) {
        createExplosion(owner, pos, damage, range, false, 0, false, true);
    }

    default void createExplosion(class_1309 owner, float damage, float range, boolean createFire, int fireTicks, boolean destroyBlocks, boolean sendShockwave) {
        createExplosion(owner, owner.method_24515(), damage, range, createFire, fireTicks, destroyBlocks, sendShockwave);
    }
}
