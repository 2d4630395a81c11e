/*
 * Injects at the head of three living-entity methods: tick fires LivingTickCallback, which drives
 * player ability ticking, travel is cancelled when ThematicHelper reports the movement blocked,
 * and handleFallDamage fires FallCallback before the fall damage is worked out.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires the mod's living tick and fall callbacks, and holds in place a living entity whose
 * movement a registered ability blocks.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(at = @At("HEAD"), method = "tick")
    private void thematic$tick(CallbackInfo ci) {
        LivingTickCallback.EVENT.invoker().onTick((class_1309) (Object) this);
    }

    @Inject(at = @At("HEAD"), method = "travel", cancellable = true)
    private void thematic$travel(class_243 movementInput, CallbackInfo ci) {
        // Cancelling at the head skips the whole of travel for that tick, so the entity does not
        // move through it.
        if (ThematicHelper.isMovementBlocked((class_1309) (Object) this)) ci.cancel();
    }

    @Inject(at = @At("HEAD"), method = "handleFallDamage")
    private void thematic$fall(float fallDistance, float damageMultiplier, class_1282 damageSource, CallbackInfoReturnable<Boolean> cir) {
        // Listeners cannot change or cancel the damage; the method's return value is left
        // untouched.
        FallCallback.EVENT.invoker().onFall((class_1309) (Object) this);
    }
}
