/*
 * A temporarily active ultimate that, while active, turns each melee hit on a class_1309 into
 * extra damage with a chance to stun. onActivate applies field_5909 for the duration at
 * amplifier(player). The attack listener registered in serverEvents checks this ability's active
 * flag on every attack. onActiveTick is empty, so all behavior lives in activation and the
 * listener.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ForMotherlandAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    /**
     * This is the length in ticks of STUN, applied next to two 60-tick effects.
     */
    private static final int STUN_DURATION = 40;
    /**
     * The roll is nextFloat() <= STUN_CHANCE, so a hit stuns about one time in four.
     */
    private static final float STUN_CHANCE = 0.25F;

    public ForMotherlandAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void serverEvents() {
        registerPunchListener();
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        player.method_6092(new class_1293(ThematicStatusEffects.field_5909, (int) duration(player), (int) amplifier(player)));
    }


    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
    }

    private void registerPunchListener() {
        // The callback sees every player's attacks and filters them by this ability's active flag
        // inside.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
            if (entity instanceof class_1309 target) {
                // field_5811 is returned here, so the attack proceeds as usual when the ability is
                // not active.
                if (!AbilityUtils.isActive(player, getId())) return class_1269.field_5811;

                // Damage and effects apply only where method_8608 is false, but the result below
                // is returned on both sides.
                if (!world.method_8608()) {
                    target.method_5643(player.method_48923().method_48802(player), (float) damage(player));

                    // A target that already has STUN is not rolled again, so the stun is not
                    // refreshed while it lasts.
                    if (!target.method_6059(ThematicStatusEffects.STUN) && Thematic.random().nextFloat() <= STUN_CHANCE) {
                        target.method_6092(new class_1293(ThematicStatusEffects.STUN, STUN_DURATION, 1));
                        target.method_6092(new class_1293(class_1294.field_5916, 60, 0));
                        target.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                    }

                }
                // Any class_1309 hit while active returns field_5812 rather than field_5811,
                // whether or not the stun rolled.
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });
    }


    @Override
    public boolean isUltimate() {
        return true;
    }

}
