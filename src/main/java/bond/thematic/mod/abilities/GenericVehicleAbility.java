/*
 * A pressable ability that spawns a vehicle of a configured entity type and later calls it back,
 * tracking it through an entity link stored under "linkedEntity". With no link, a press off
 * cooldown creates the vehicle; if callVehicleToPlayer succeeds, it sets the cooldown, stores the
 * link and adds the entity to the world. With a linked vehicle, getCooldown reports 0 and
 * isBlocked false, so a press recalls it and display shows "Recall Vehicle". onTick drops the link
 * once the vehicle's method_5805 is false, and only then does the base tick advance the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

public class GenericVehicleAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * This entity type is set once per instance, and method_5883 creates a new vehicle from it on
     * each spawn press.
     */
    private final class_1299<? extends AbstractVehicleEntity> vehicleEntityType;

    public GenericVehicleAbility(String abilityId, IAbilityLike.AbilityType type, class_1299<? extends AbstractVehicleEntity> vehicleEntityType) {
        super(abilityId, type);
        this.vehicleEntityType = vehicleEntityType;
    }

    @Override
    public double getCooldown(class_1309 entity) {
        class_1297 vehicleEntity = AbilityUtils.getEntity(entity, "linkedEntity", entity.method_37908());
        // Reporting 0 while a vehicle is linked keeps canPress true, so a recall is never held
        // back by the cooldown.
        if (vehicleEntity instanceof AbstractVehicleEntity) return 0;

        return super.getCooldown(entity);
    }

    @Override
    public class_2561 display(class_1657 playerEntity, boolean isBlocked) {
        class_1297 vehicleEntity = AbilityUtils.getEntity(playerEntity, "linkedEntity", playerEntity.method_37908());
        if (vehicleEntity instanceof AbstractVehicleEntity) return class_2561.method_30163("Recall Vehicle");

        return super.display(playerEntity, isBlocked);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1297 vehicleEntity = AbilityUtils.getEntity(livingEntity, "linkedEntity", livingEntity.method_37908());
        // Any non-null link unblocks the ability, even one that is not an AbstractVehicleEntity.
        if (vehicleEntity != null) return false;

        return super.isBlocked(livingEntity);
    }


    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        class_1297 vehicleEntity = AbilityUtils.getEntity(playerEntity, "linkedEntity", playerEntity.method_37908());
        if (vehicleEntity instanceof AbstractVehicleEntity thematicVehicle) {
            // A recall sets the cooldown only when callVehicleToPlayer returns true; a failed
            // recall leaves the cooldown as it was.
            if (thematicVehicle.callVehicleToPlayer(playerEntity)) {
                AbilityUtils.setCooldown(playerEntity, (long) cooldown(playerEntity), getId());
            }
        } else {
            if (getCooldown(playerEntity) > 0) return;

            AbstractVehicleEntity thematicVehicle = vehicleEntityType.method_5883(playerEntity.method_37908());
            // The vehicle is linked and added to the world only after callVehicleToPlayer
            // succeeds, so a failed call leaves nothing linked or spawned.
            if (thematicVehicle != null && thematicVehicle.callVehicleToPlayer(playerEntity)) {
                AbilityUtils.setCooldown(playerEntity, (long) cooldown(playerEntity), getId());
                AbilityUtils.storeEntity(playerEntity, "linkedEntity", thematicVehicle);
                playerEntity.method_37908().method_8649(thematicVehicle);
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        class_1297 vehicleEntity = AbilityUtils.getEntity(playerEntity, "linkedEntity", playerEntity.method_37908());
        // A link whose entity has method_5805 false is cleared here, which lets the next press
        // spawn a new vehicle.
        if (vehicleEntity != null && !vehicleEntity.method_5805()) {
            AbilityUtils.storeEntity(playerEntity, "linkedEntity", null);
            vehicleEntity = null;
        }
        // The base tick, and with it the cooldown countdown, runs only while no vehicle is linked.
        if (vehicleEntity == null) {
            super.tick(playerEntity, armorStack, tickCooldown);
        }
    }

    public class_1299<? extends AbstractVehicleEntity> getVehicleEntityType() {
        return vehicleEntityType;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking happens only on the server, and only while a vehicle is linked or a cooldown
        // remains.
        if (player.method_37908().field_9236) return false;
        class_1297 vehicleEntity = AbilityUtils.getEntity(player, "linkedEntity", player.method_37908());
        return vehicleEntity != null || getCooldown(player) > 0;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
