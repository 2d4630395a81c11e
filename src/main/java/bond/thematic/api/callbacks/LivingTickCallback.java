/*
 * Event fired by LivingEntityMixin at the head of each living entity's tick; the invoker calls
 * every listener in turn, and none can cancel.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

/**
 * Fired at the start of every living entity's tick.
 */
public interface LivingTickCallback {
    Event<LivingTickCallback> EVENT = EventFactory.createArrayBacked(LivingTickCallback.class, listeners -> entity -> {
        for (LivingTickCallback listener : listeners) listener.onTick(entity);
    });

    void onTick(class_1309 entity);
}
