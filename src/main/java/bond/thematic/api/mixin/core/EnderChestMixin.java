/*
 * Mixin into class_1730 that reacts to onClose. For each slot holding a LightningShard while the
 * player's world is a class_3218, it triggers the shard's warning effects and shows the warning
 * text through two player methods. It then schedules a ServerTimer task with a delay of 20 * 30L
 * that clears that slot if the slot still holds a LightningShard. Each matching slot gets its own
 * task under the key removeItems.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.registries.item.LightningShard;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1730;
import net.minecraft.class_1737;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1730.class)
public abstract class EnderChestMixin implements class_1263, class_1737 {

    @Inject(method = "onClose", at = @At(value = "RETURN"))
    public void thematic$onClose(class_1657 player, CallbackInfo ci) {
        class_1730 inventory = (class_1730) (Object) this;

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);

            // Slots without a shard are skipped, so an inventory with no shards schedules nothing.
            if(!(stack.method_7909() instanceof LightningShard shard)) continue;
            if(player.method_37908() instanceof class_3218 serverWorld){
                shard.createWarningEffects(serverWorld, player);
                player.method_43496(class_2561.method_30163("LIGHTNING SHARDS ARE UNSTABLE IN ENDER CHESTS AND WILL EXPLODE IN 30 SECONDS!!").method_27661().method_27692(class_124.field_1054));
                player.method_7353(class_2561.method_30163("LIGHTNING SHARDS ARE UNSTABLE IN ENDER CHESTS AND WILL EXPLODE IN 30 SECONDS!!").method_27661().method_27692(class_124.field_1054), true);

                // The index is copied into a final variable for the lambda. The task reads the
                // slot again when it runs, so a shard moved elsewhere in the meantime is not
                // removed, while any shard then in that slot is.
                int finalI = i;
                ServerTimer.INSTANCE.schedule("removeItems", 20 * 30L, server -> {
                    if(inventory.method_5438(finalI).method_7909() instanceof LightningShard){
                        inventory.method_5441(finalI);
                    }
                });
            }
        }
    }
}
