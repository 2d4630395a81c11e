/*
 * Summons a temporary "superman" armor capture as an ultimate. A press swaps the player into that
 * armor for duration() ticks, applies two area effects, launches the player upward and turns on
 * the "flight" ability. The cooldown is written both as the normal cooldown and as a persistent
 * double under getId()+"_cooldown", since the capture swaps the worn armor and its data. onTick
 * later moves that persistent value back into the normal cooldown once the player has this ability
 * again, then clears it. Any failed summon clears the persistent value and deactivates the
 * ability.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.CommonUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2489;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class CallSupermanAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public CallSupermanAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    private String persistentID() {
        return this.getId()+"_cooldown";
    }

    /**
     * Returns 0 when nothing is stored or the stored tag is not a class_2489, and clamps negative
     * values to 0, so callers can treat 0 as meaning that no cooldown is pending.
     */
    private double getPersistentCooldown(class_1657 playerEntity) {
        PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);

        Object nbtBase = persistentDataComponent.get(persistentID());
        if (!(nbtBase instanceof class_2489 nbtDouble)) return 0;

        return Math.max(nbtDouble.method_10697(), 0);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // The normal cooldown is set on every press, before the persistent check. A press that
        // finds a pending persistent value therefore only sets the cooldown.
        AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());

        PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);


        // Summons only when no persistent cooldown is pending. The value is written first and
        // rolled back to 0 on each failure path below.
        if (getPersistentCooldown(playerEntity) == 0) {
            persistentDataComponent.set(persistentID(), class_2489.method_23241(cooldown(playerEntity)));

            ThematicArmor supermanArmor = ArmorRegistry.getArmor("superman");

            // Without a registered "superman" armor, the press ends with the persistent value
            // cleared and the ability made inactive.
            if (supermanArmor == null) {
                persistentDataComponent.set(persistentID(), class_2489.method_23241(0));
                AbilityUtils.setActive(playerEntity, getId(), 0, false);
                return;
            }

            // Read before the capture swaps the worn armor (and its data).
            float range = (float) range(playerEntity);
            // createCapture receives the armor stack, 2.5f and duration() cast to int. When it
            // returns false, no part of the summon happens and the else branch undoes the stored
            // cooldown.
            if (EntityComponents.ARMOR_CAPTURE.get(playerEntity).createCapture(new class_1799(supermanArmor), 2.5f, (int) duration(playerEntity))) {
                playerEntity.method_31548().method_5431();

                // Both area calls use the range read before the capture, with 100 as their final
                // argument, one for field_38092 and one for field_5921.
                CommonUtils.summonAoE(playerEntity, class_2398.field_11251, 1, 40, range, true, ThematicStatusEffects.field_38092, 100);
                CommonUtils.summonAoE(playerEntity, class_2398.field_11251, 1, 40, range, true, ThematicStatusEffects.field_5921, 100);

                // Sets the velocity to 15 upward and raises field_6037 and field_6007 alongside
                // it, then activates the separate "flight" ability with no cooldown.
                playerEntity.method_18800(0, 15, 0);
                playerEntity.field_6037 = true;
                playerEntity.field_6007 = true;

                AbilityUtils.setActive(playerEntity, "flight", 0, true);

                playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), ThematicSounds.LOIS_SCREAM, class_3419.field_15248, 10f, 1);
            } else {
                persistentDataComponent.set(persistentID(), class_2489.method_23241(0));
                AbilityUtils.setActive(playerEntity, getId(), 0, false);
            }
        }
    }

    /**
     * Example: with cooldown() 600, the press stores 600. On the first tick the player has this
     * ability, setCooldown(600) runs and the stored value becomes 0, so the transfer happens once.
     * Because shouldTick always returns true, this check runs every tick.
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean enabled) {
        super.tick(playerEntity, armorStack, enabled);

        if (AbilityUtils.hasAbility(playerEntity, getId())) {
            PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);

            double persistentCooldown = getPersistentCooldown(playerEntity);
            if (persistentCooldown > 0) {
                setCooldown(playerEntity, persistentCooldown);
                persistentDataComponent.set(persistentID(), class_2489.method_23241(0));
            }
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean resetOnEquip() {
        return false;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Presses are accepted only when no cooldown is left and field_9236 is false.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }

    @Override
    public boolean blocksAbilityKeys() {
        return false;
    }

}
