/*
 * Fires a tight cone of eight lightning projectiles and directly hits one nearby entity. onPress
 * checks the SPEED component, triggers an animation, runs the burst, plays a sound and sets
 * cooldown. It then holds a "runningAnim" flag for 590 ms, and blockMovement reads that flag.
 * calculateSpreadDirection turns random yaw and pitch offsets into a direction.
 * createLightningProjectile spawns each projectile with that direction times a speed near 3.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.LightningThrowEntity;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LightningThrowAbility extends ThematicAbility implements IPressableAbility {

    public LightningThrowAbility(@NotNull String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);

    }

    public void createTightBurstPattern(@NotNull class_1657 playerEntity) {
        int projectileCount = 8; // Moderately dense for a tighter burst
        float maxSpread = 4.0f; // Tight cone (±2 degrees)

        // calculateHandPosition is asked with true. If it yields null, the player's method_33571
        // is the start point.
        class_243 handPos = calculateHandPosition(playerEntity, true);
        if (handPos == null) handPos = playerEntity.method_33571(); // Fallback if null

        for (int i = 0; i < projectileCount; i++) {
            // Generate random spread within the cone
            float horizontalSpread = (Thematic.random.nextFloat() - 0.5f) * maxSpread;  // -2 to +2 degrees
            float verticalSpread = (Thematic.random.nextFloat() - 0.5f) * maxSpread;    // -2 to +2 degrees

            // calculateSpreadDirection returns null only for a null player, so with this @NotNull
            // argument every iteration spawns a projectile.
            class_243 direction = calculateSpreadDirection(playerEntity, horizontalSpread, verticalSpread);
            if (direction != null) {
                // Speed falls in [3.0, 3.3).
                createLightningProjectile(playerEntity, handPos, direction, 3.0f + Thematic.random.nextFloat() * 0.3f); // Fast, slight speed variation
            }
        }

        // Area damage and debuff on the first nearby target
        List<class_1309> nearbyEntities = AbilityUtils.aoeTargets(playerEntity, 4.0D, 4.0D, 4.0D);
        // The return inside the loop means only the first non-null entry is hit, and an empty list
        // hits nothing. The effect lasts 30 with the amplifier truncated to int.
        for (class_1309 target : nearbyEntities) {
            if (target != null) {
                target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                target.method_37222(new class_1293(ThematicStatusEffects.field_5909, 30, (int) amplifier(playerEntity)), playerEntity);
                return;
            }
        }
    }

    // Accepts yaw and pitch spread values separately
    @Nullable class_243 calculateSpreadDirection(@Nullable class_1657 playerEntity, float horizontalSpreadDegrees, float verticalSpreadDegrees) {
        if (playerEntity == null) return null;
        float playerYaw = playerEntity.method_36454();
        float playerPitch = playerEntity.method_36455();
        float newYaw = playerYaw + horizontalSpreadDegrees;
        float newPitch = playerPitch + verticalSpreadDegrees;
        float yawRad = (float) Math.toRadians(-newYaw);
        float pitchRad = (float) Math.toRadians(-newPitch);
        float horizontalLength = (float) Math.cos(pitchRad);
        double x = Math.sin(yawRad) * horizontalLength;
        double y = Math.sin(pitchRad);
        double z = Math.cos(yawRad) * horizontalLength;
        return new class_243(x, y, z).method_1029();
    }

    void createLightningProjectile(@Nullable class_1657 playerEntity, @Nullable class_243 position, @Nullable class_243 direction, float speed) {
        // Any null argument, or a world that is not class_3218, makes this do nothing.
        if (playerEntity == null || position == null || direction == null) return;
        class_1937 world = playerEntity.method_37908();
        if (!(world instanceof class_3218)) return;
        LightningThrowEntity lightningEntity = new LightningThrowEntity(world, playerEntity, (float) damage(playerEntity), 1, 1, 1);
        lightningEntity.method_5814(position.field_1352, position.field_1351, position.field_1350);
        // Velocity is direction times speed. With a unit direction, speed 3.2 gives a velocity of
        // length 3.2.
        lightningEntity.method_18800(
                direction.field_1352 * speed,
                direction.field_1351 * speed,
                direction.field_1350 * speed
        );
        world.method_8649(lightningEntity);
    }

    @Override
    public boolean isBlocked(@Nullable class_1309 livingEntity) {
        // A null entity counts as blocked.
        if (livingEntity == null) return true;
        var speed = EntityComponents.SPEED.get(livingEntity);
        // Blocked when current speed is under 1.0: 0.5 blocks, 1.0 does not.
        return speed.getCurrentSpeed() < 1.0;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Only cooldown is checked here; shouldLimitPerformance is checked in onPress.
        return getCooldown(player) <= 0;
    }

    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        // While onPress's flag is set, movement is blocked whatever the parent decides.
        if (AbilityUtils.getBoolean(livingEntity, "runningAnim")) {
            return true;
        }
        return super.blockMovement(livingEntity);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Returns before the animation, burst, sound and cooldown, so a limited press costs
        // nothing.
        if (EntityComponents.SPEED.get(playerEntity).shouldLimitPerformance()) return;
        AbilityUtils.triggerAnimation(playerEntity, "lightning_throw");

        createTightBurstPattern(playerEntity);

        class_1937 world = playerEntity.method_37908();
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_14865, class_3419.field_15248, 0.5f,
                1.0f);

        AbilityUtils.setCooldown(playerEntity, (long) cooldown(playerEntity), getId());

        // The flag is stored before the reset is scheduled, so blockMovement sees it from this
        // press on.
        AbilityUtils.storeBoolean(playerEntity, "runningAnim", true);
        scheduleTaskMilliseconds("runningAnim", 590, server -> {
            AbilityUtils.storeBoolean(playerEntity, "runningAnim", false);
        });

    }
}
