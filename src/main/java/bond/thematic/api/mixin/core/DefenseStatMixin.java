/*
 * Mixin into class_1309 that rescales incoming damage for players wearing a ThematicArmor chest
 * piece. It also lets HitEntityCallback change the result of damage afterwards. The armor hook
 * replaces the normal armor result. The amount is divided by the wearer's defense, and for most
 * non-player sources also by a gamerule multiplier chosen by whether the attacker is a class_1308.
 * When PointBlank is present, its compat adjusts the amount last.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.compat.pointblank.PointBlankServerCompat;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.world.ThematicGameRules;

import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class DefenseStatMixin extends class_1297 {

    public DefenseStatMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(at = @At("HEAD"), method = "applyArmorToDamage", cancellable = true)
    protected void thematic$applyArmorToDamage(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        if(source == null) return;
        class_1309 living = (class_1309) (Object) this;

        // Non-player entities keep the normal armor handling entirely.
        if (!(living instanceof class_1657 player)) return;

        class_1799 chestStack = living.method_6118(class_1304.field_6174);
        if (chestStack != null && !chestStack.method_7960()) {
            // Once the chest item is ThematicArmor, the return value is always set, so the normal
            // armor reduction is skipped even when stats() is null.
            if (chestStack.method_7909() instanceof ThematicArmor thematicArmor) {
                if (thematicArmor.stats() != null){
                    double defense = ThematicHelper.getDefense(thematicArmor,  player);

                    class_1297 attacker = source.method_5529();

                    class_1937 world = player.method_37908();

                    // Player attackers, method_48790 sources and class_8111.field_42320 sources
                    // are divided by defense alone. For example, 10 damage against defense 2.0
                    // becomes 5.
                    if ((attacker instanceof class_1657) || source.method_48790() || source.method_49708(class_8111.field_42320)) {
                        amount /= (float) defense;
                    } else {
                        // If world is null, the amount passes through without any division.
                        if (world != null) {
                            if (attacker instanceof class_1308) {
                                // For example, with defense 2.0 and HOSTILE_DEBUF at 1.5, 12
                                // damage is divided by 3.0, leaving 4.
                                amount /= (float) (defense * (float) ((DoubleRule) world.method_8450().method_20746(ThematicGameRules.HOSTILE_DEBUF)).get());
                            } else {
                                amount /= (float) (defense * (float) ((DoubleRule) world.method_8450().method_20746(ThematicGameRules.FRIENDLY_DEBUF)).get());
                            }
                        }
                    }
                }
                if (Thematic.hasPointBlank())
                    amount = PointBlankServerCompat.adjustDamage(source, amount);
                cir.setReturnValue(amount);
            }
        }
    }

    /**
     * This runs at the return of damage, after its body has finished. A true answer from the
     * callback only changes the reported result to false.
     */
    @Inject(at = @At("RETURN"), method = "damage", cancellable = true)
    public void thematic$customDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if(source == null) return;
        class_1309 victim = (class_1309) (Object) this;
        class_1297 sourceAttacker = source.method_5529();

        if (HitEntityCallback.EVENT.invoker().interact(sourceAttacker, victim, source, amount)) {
            cir.setReturnValue(false);
            cir.cancel();
        }
    }
}
