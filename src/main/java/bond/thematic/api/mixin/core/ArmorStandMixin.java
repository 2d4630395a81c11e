/*
 * Mixin into class_1531 that does two things. It stops interaction, attack handling and damage
 * coming from a class_3222 that ThematicHelper.canGrief rejects at this entity's block. It also
 * rotates the chest-slot armor through its styles on a timer. Each head injection cancels its
 * target by setting a return value, so the original logic does not run when a check fails. The
 * tick override reads the block two below, the CYCLE_TIME gamerule and the current chest stack,
 * then equips the next style and carries the shiny flag over.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.world.ThematicGameRules;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2371;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1531.class)
public abstract class ArmorStandMixin extends class_1309 {

    @Shadow @Final private class_2371<class_1799> field_7108;

    protected ArmorStandMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * These slot accessors are shadowed so the tick code can read and replace the chest stack
     * directly.
     */
    @Override
    @Shadow public abstract void method_5673(class_1304 slot, class_1799 stack);

    @Override
    @Shadow public abstract class_1799 method_6118(class_1304 slot);

    @Inject(at = @At("HEAD"), method = "interactAt", cancellable = true)
    public void onInteract(class_1657 player, class_243 hitPos, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Only class_3222 instances are checked. Any other interacting entity falls through to the
        // normal logic.
        if (player instanceof class_3222 serverPlayerEntity && !ThematicHelper.canGrief(serverPlayerEntity, method_24515(), false)){
            cir.setReturnValue(class_1269.field_5814);
        }
    }

    @Inject(at = @At("HEAD"), method = "handleAttack", cancellable = true)
    public void onAttack(class_1297 attacker, CallbackInfoReturnable<Boolean> cir) {
        // Same permission check as for interaction; returning false ends handleAttack before its
        // own code runs.
        if (attacker instanceof class_3222 serverPlayerEntity && !ThematicHelper.canGrief(serverPlayerEntity, method_24515(), false)){
            cir.setReturnValue(false);
        }
    }

    @Inject(at = @At("HEAD"), method = "damage", cancellable = true)
    public void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Damage with no method_5529 entity is left to the normal logic.
        if(source == null || source.method_5529() == null) return;

        if(source.method_5529() instanceof class_3222 serverPlayerEntity) {
            // A player's hit is refused for sources matching method_48790 or
            // class_8111.field_42331, whatever their griefing permission.
            if(source.method_48790() || source.method_49708(class_8111.field_42331))
                cir.setReturnValue(false);

            // This check is independent of the one above, and both set false, so failing either
            // one blocks the damage.
            if(!ThematicHelper.canGrief(serverPlayerEntity, method_24515(), false))
                cir.setReturnValue(false);
        }
    }

    // Cycles the chest armor through its alternate styles on a timer when the marker block sits two blocks below
    @Override
    public void method_5773() {
        // The normal tick runs first, so the style cycling is added on top of it.
        super.method_5773();

        class_1937 world = method_37908();
        if (world == null) return;

        class_2680 markerBlockState = world.method_8320(method_24515().method_10059(new class_2382(0, 2, 0)));
        if(!markerBlockState.method_26204().equals(class_2246.field_16540)) return;
        // The marker block is read before this side check, so the lookup also happens when
        // field_9236 is set, but the armor only changes on the other side.
        if(world.field_9236) return;

        // A swap happens only when method_8510 is a multiple of CYCLE_TIME. With CYCLE_TIME 100,
        // that is at 0, 100, 200 and so on.
        if(world.method_8510() % world.method_8450().method_8356(ThematicGameRules.CYCLE_TIME) != 0) return;

        // originalStack is kept so the shiny state can be copied onto the replacement stack.
        class_1799 originalStack = method_6118(class_1304.field_6174);

        if (method_6118(class_1304.field_6174).method_7909() instanceof ThematicArmorAlt armor && armor.isAlt()) {
            ThematicArmor mainArmor = armor.getMainArmor();
            // With three alts, wearing index 2 gives currentIndex 3, which equals the list size,
            // so the main armor comes back. Wearing index 0 moves to index 1.
            int currentIndex = mainArmor.getAlts().indexOf(armor);
            currentIndex++;

            // After the last alt the main armor comes back. An alt missing from the list gives
            // indexOf -1, which lands on the first alt.
            class_1799 defaultStack = (currentIndex >= mainArmor.getAlts().size() ? mainArmor : mainArmor.getAlts().get(currentIndex)).method_7854();
            if(ThematicArmor.isShiny(originalStack)){
                armor.makeShiny(defaultStack);
            }
            // The replacement is a new stack from method_7854; only the shiny flag is copied onto
            // it from originalStack.
            this.method_5673(class_1304.field_6174,defaultStack);
        }
        // Only when no alt was swapped above, so a main piece just put back stays for this cycle.
        else if (method_6118(class_1304.field_6174).method_7909() instanceof ThematicArmor thematicArmor && !thematicArmor.isAlt()) {
            // A main piece always moves to its first alt, which requires getAlts to hold at least
            // one entry.
            class_1799 defaultStack = thematicArmor.getAlts().get(0).method_7854();
            if(ThematicArmor.isShiny(originalStack)){
                thematicArmor.makeShiny(defaultStack);
            }
            this.method_5673(class_1304.field_6174,defaultStack);
        }
    }
}
