/*
 * Base for held abilities whose effect fires on every tick while the key is held and the cooldown
 * is zero or less. Subclasses supply only effect().
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/** A held ability that sprays its effect every tick while the key is held and it is off cooldown. */
public abstract class ParticleSpray extends ThematicAbility implements ITickableAbility {

    public ParticleSpray(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    /**
     * Called at most once per tick for each player, and only while the key is held and the ability
     * is off cooldown.
     */
    public abstract void effect(class_1657 playerEntity);

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (AbilityUtils.isHeldDown(playerEntity, getId()) && getCooldown(playerEntity) <= 0) {
            effect(playerEntity);
        }
        // Runs on every tick regardless of whether the effect fired, passing the same arguments to
        // the base class tick.
        super.tick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking stops once the key is released and the cooldown has fallen to zero or below.
        return AbilityUtils.isHeldDown(player, getId()) || getCooldown(player) > 0;
    }
}
