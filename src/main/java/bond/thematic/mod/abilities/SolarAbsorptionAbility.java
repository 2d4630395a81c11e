/*
 * Ultimate ability that charges its cooldown only in certain world conditions and, while active,
 * adds an explosion to attacks. onTick runs only on worlds where method_8608 is false. While
 * inactive, it decrements the cooldown only when method_8530 holds and method_22339 at the
 * player's block position is 8 or more. While active, the same cooldown counts down as a timer. At
 * zero, onTick calls setActive with cooldown(player) and false. onActivate applies field_5924 for
 * duration and amplifier. The attack callback returns false on every path.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.IThematicExplosion;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerAttackCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.HeadAbilityActiveRenderer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class SolarAbsorptionAbility extends ThematicAbility implements ITemporarilyActiveAbility, IThematicExplosion {

    public SolarAbsorptionAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void serverEvents() {
        PlayerAttackCallback.EVENT.register(this::handleExplosiveAttack);
        super.serverEvents();
    }

    private boolean handleExplosiveAttack(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1297 target) {
        // An inactive ability leaves the attack untouched.
        if(!AbilityUtils.isActive(player, getId())) return false;
        if (target instanceof class_1309 livingTarget) {

            // Centred at the target's method_24515 position with damage(player) and 1.0; targets
            // that are not class_1309 get no explosion.
            createExplosion(player, target.method_24515(),
                    (float) damage(player),
                    1.0f
            );
            return false;  // Allow normal damage processing
        }
        return false;
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new HeadAbilityActiveRenderer<>(armorRenderer, getId());
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        player.method_6092(new class_1293(ThematicStatusEffects.field_5924, (int) duration(player), (int) amplifier(player), false, false, false));
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        // Ticks every 5 while active, every 20 otherwise.
        return AbilityUtils.isActive(player, getId()) ? 5 : 20;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().method_8608()) return;

        if (AbilityUtils.isActive(playerEntity, getId())) {
            // While active, the cooldown doubles as the remaining active time, and the return
            // skips the charging checks below.
            if (getCooldown(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            } else {
                if (tickCooldown) decrementCooldown(playerEntity);
            }
            return;
        }

        // Charging pauses, with the cooldown frozen rather than reset, when method_8530 is false.
        if (!playerEntity.method_37908().method_8530()) return;

        // Also pauses below 8: a value of 7 pauses, 8 charges.
        if (playerEntity.method_37908().method_22339(playerEntity.method_24515())<8) return;

        // Only ticks where the caller passes tickCooldown as true count.
        if (tickCooldown) decrementCooldown(playerEntity);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on each call.
        var stats = new HashMap<Stat, Integer>();
        stats.put(Stats.ATTACK, 15);
        stats.put(Stats.DEFENSE, 15);
        stats.put(Stats.UTILITY, 30);
        return stats;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // True for any entity, whether or not the ability is active.
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }

}
