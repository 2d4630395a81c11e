/*
 * Throws an ExplodingTeethAbstractEntity on press. The entity gets the player's damage(), starts
 * at the player's method_33571 position and is launched along the player's pitch and yaw with
 * speed 1.0 and divergence 1.0. It is then added to the world and the cooldown starts.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.ExplodingTeethAbstractEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ChatteringTeethAbility extends ThematicAbility implements IPressableAbility {

    public ChatteringTeethAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }


    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        ExplodingTeethAbstractEntity teethEntity = new ExplodingTeethAbstractEntity(playerEntity.method_37908(), playerEntity);
        // Damage and position are set before launching and spawning, so the entity enters the
        // world with them.
        teethEntity.method_7438(damage(playerEntity));
        teethEntity.method_33574(playerEntity.method_33571());

        teethEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 1.0f, 1.0F);
        playerEntity.method_37908().method_8649(teethEntity);

        setCooldown(playerEntity, cooldown(playerEntity));
    }
}
