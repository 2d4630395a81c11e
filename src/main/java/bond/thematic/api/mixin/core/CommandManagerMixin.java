/*
 * Mixin into class_2170 that refuses to run commands for an executing entity inside the
 * ThematicDimensions.SPEED_FORCE dimension, unless its command source passes method_9259 at level
 * 4. The head injection returns -1 in that case, so the command itself never executes.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.mod.dimension.ThematicDimensions;

import com.mojang.brigadier.ParseResults;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2170.class)
public abstract class CommandManagerMixin {

    @Shadow public abstract int method_9249(ParseResults<class_2168> parseResults, String command);

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private void cancelCommandsInSpeedForce(ParseResults<class_2168> parseResults, String command, CallbackInfoReturnable<Integer> cir) {
        class_1297 executor = parseResults.getContext().getSource().method_9228();
        // Command sources with no executing entity are never checked.
        if (executor == null) return;

        // The dimension key is compared by reference, and level 4 is the threshold that lets an
        // executor run commands anyway.
        if (executor.method_37908().method_27983() == ThematicDimensions.SPEED_FORCE && !executor.method_5671().method_9259(4)) {
            cir.setReturnValue(-1);
        }
    }
}
