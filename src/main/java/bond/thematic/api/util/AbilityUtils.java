/*
 * Gives abilities one static entry point to an entity's AbilityComponent, created on first access
 * through EntityComponents. That component holds cooldowns, the active and held sets, keyed
 * integers, booleans, entity ids and positions, and the last animation. The armor and its
 * abilities come from the item in the chest slot. The targeting helpers grow a box, query living
 * entities through canHit, and apply damage and AbilityEffects; shootParticle does this only in a
 * server world.
 */
package bond.thematic.api.util;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.effect.AbilityEffects.AbilityEffect;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.AbilityComponent;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Reads and writes an entity's ability state, and finds the entities an ability reaches.
 */
public final class AbilityUtils {
    private static AbilityComponent data(class_1297 entity) {
        return EntityComponents.ABILITY.get(entity);
    }

    public static ThematicArmor getArmor(class_1297 entity) {
        // Only the chest slot item counts; an entity that is not a class_1309, or one whose chest
        // item is not a ThematicArmor, gives null.
        if (entity instanceof class_1309 living && living.method_6118(class_1304.field_6174).method_7909() instanceof ThematicArmor armor) return armor;
        return null;
    }

    public static boolean hasAbility(class_1297 entity, String id) {
        ThematicArmor armor = getArmor(entity);
        // Matches on ability id alone and returns false when there is no armor.
        return armor != null && armor.getAbilities().stream().anyMatch(ability -> ability.getId().equals(id));
    }

    public static boolean isActive(class_1297 entity, String id) {
        return data(entity).active.contains(id);
    }

    public static boolean isHeldDown(class_1297 entity, String id) {
        return data(entity).held.contains(id);
    }

    public static void setActive(class_1297 entity, String id, double cooldown, boolean active) {
        // The cooldown is written even when deactivating, so setActive with 0 and false also
        // clears the wait.
        setCooldown(entity, cooldown, id);
        if (active) data(entity).active.add(id);
        else data(entity).active.remove(id);
    }

    public static void startHolding(class_1297 entity, String id) {
        data(entity).held.add(id);
        // Activation happens only when the cooldown is 0 or below. For example, a cooldown of 5
        // marks the ability held but not active.
        if (getCooldown(entity, id) <= 0) data(entity).active.add(id);
    }

    public static void stopHolding(class_1297 entity, String id) {
        // Removes only the held mark; an active ability stays active until setActive turns it off.
        data(entity).held.remove(id);
    }

    public static double getCooldown(class_1297 entity, String id) {
        // An id never given a cooldown reads 0.0, which startHolding treats as ready.
        return data(entity).cooldowns.getOrDefault(id, 0.0);
    }

    public static void setCooldown(class_1297 entity, double cooldown, String id) {
        data(entity).cooldowns.put(id, cooldown);
    }

    public static void incrementCooldown(class_1297 entity, int amount, String id) {
        // Adds to the stored value, starting from 0 for an unknown id; a negative amount lowers
        // it, for example 10 plus -3 gives 7.
        setCooldown(entity, getCooldown(entity, id) + amount, id);
    }

    public static int getInteger(class_1297 entity, String key) {
        // A missing key reads as 0 here and as false in getBoolean, so a missing entry cannot be
        // told from a stored 0 or false.
        return data(entity).integers.getOrDefault(key, 0);
    }

    public static void storeInteger(class_1297 entity, String key, int value) {
        data(entity).integers.put(key, value);
    }

    public static boolean getBoolean(class_1297 entity, String key) {
        return data(entity).booleans.getOrDefault(key, false);
    }

    public static void storeBoolean(class_1297 entity, String key, boolean value) {
        data(entity).booleans.put(key, value);
    }

    /**
     * The stored entity, looked up by UUID in a server world; null on the client or when gone.
     */
    public static class_1297 getEntity(class_1297 entity, String key, class_1937 world) {
        UUID uuid = data(entity).entities.get(key);
        return uuid != null && world instanceof class_3218 serverWorld ? serverWorld.method_14190(uuid) : null;
    }

    public static void storeEntity(class_1297 entity, String key, class_1297 stored) {
        // Only the UUID is kept, so getEntity must look the entity up again; passing null forgets
        // the key.
        if (stored == null) data(entity).entities.remove(key);
        else data(entity).entities.put(key, stored.method_5667());
    }

    public static class_243 getBlockHit(class_1297 entity, String id) {
        // Null when no position was stored under this id.
        return data(entity).positions.get(id);
    }

    public static void storeBlockHit(class_1297 entity, class_243 pos, String id) {
        data(entity).positions.put(id, pos);
    }

    public static void triggerAnimation(class_1297 entity, String animation) {
        // Only the latest name is kept; a second call before the first is read replaces it.
        data(entity).lastAnimation = animation;
    }

    public static String getAnimation(class_1297 entity) {
        return data(entity).lastAnimation;
    }

    public static class_243 lookVector(class_1297 entity) {
        double yaw = Math.toRadians(entity.method_36454());
        double pitch = Math.toRadians(entity.method_36455());
        // Unit vector from yaw and pitch in degrees. Yaw 0 with pitch 0 gives (0, 0, 1), and yaw
        // 90 gives (-1, 0, 0). Pitch 90 gives (0, -1, 0), so positive pitch points down.
        return new class_243(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Every living entity in the box.
     */
    public static List<class_1309> aoeTargets(class_1937 world, class_238 box) {
        // Applies only the alive check that canHit also uses; with no attacker given, no self or
        // teammate is excluded.
        return world.method_8390(class_1309.class, box, class_1309::method_5805);
    }

    public static List<class_1309> aoeTargets(class_1309 entity, double range) {
        // Grows the box by the same range on all three axes.
        return aoeTargets(entity, range, range, range);
    }

    /**
     * The living entities the entity may hit within its box grown by the given distances.
     */
    public static List<class_1309> aoeTargets(class_1309 entity, double x, double y, double z) {
        // The entity's own bounding box grown by x, y and z is searched, keeping only targets that
        // pass canHit.
        return entity.method_37908().method_8390(class_1309.class, entity.method_5829().method_1009(x, y, z), target -> canHit(entity, target));
    }

    /**
     * Never itself, a dead entity or a teammate.
     */
    public static boolean canHit(class_1297 attacker, class_1297 target) {
        return target != attacker && target.method_5805() && !attacker.method_5722(target);
    }

    /**
     * The closest target in reach, only among players when playersOnly.
     */
    public static class_1309 selectTarget(class_1309 entity, double x, double y, double z, boolean playersOnly) {
        // Null when no target qualifies; distance is measured from the entity to each candidate.
        return aoeTargets(entity, x, y, z).stream().filter(target -> !playersOnly || target instanceof class_1657)
                .min(Comparator.comparingDouble(entity::method_5739)).orElse(null);
    }

    /**
     * Sprays count particles from the eyes along the look; a particle at this speed carries eight
     * times as many blocks, and every target within spread of that line takes the damage and the
     * effects.
     */
    public static void shootParticle(class_1309 shooter, class_2394 particle, float spread, float damage, int count, float speed, AbilityEffect... effects) {
        // Outside a server world the method returns at once, so no particles spawn and no damage
        // is dealt.
        if (!(shooter.method_37908() instanceof class_3218 world)) return;
        class_243 eyes = shooter.method_33571();
        // The reach is speed times 8 along the look; for example, speed 0.5 puts the end point 4
        // blocks from the eyes.
        class_243 end = eyes.method_1019(lookVector(shooter).method_1021(speed * 8));
        // spread is used twice: as the particle offset on each axis here, and below as the margin
        // added around the reach box.
        world.method_14199(particle, eyes.field_1352, eyes.field_1351, eyes.field_1350, count, spread, spread, spread, speed);
        // The box spans the min and max corners of eyes and end, grown by spread on every side.
        // For example, looking along z with speed 0.5 and spread 1 gives a box 2 wide, 2 tall and
        // 6 long.
        class_238 reach = new class_238(Math.min(eyes.field_1352, end.field_1352), Math.min(eyes.field_1351, end.field_1351), Math.min(eyes.field_1350, end.field_1350),
                Math.max(eyes.field_1352, end.field_1352), Math.max(eyes.field_1351, end.field_1351), Math.max(eyes.field_1350, end.field_1350)).method_1014(spread);
        // A class_1657 shooter gets its damage source from method_48802, and any other shooter
        // from method_48812.
        class_1282 source = shooter instanceof class_1657 player ? shooter.method_48923().method_48802(player) : shooter.method_48923().method_48812(shooter);
        for (class_1309 target : world.method_8390(class_1309.class, reach, target -> canHit(shooter, target))) {
            // Each target is damaged first and then given every effect in order; with no effects
            // passed, only the damage applies.
            target.method_5643(source, damage);
            for (AbilityEffect effect : effects) effect.effect(target, shooter);
        }
    }
}
