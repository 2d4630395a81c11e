package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

/**
 * Fired when a falling living entity lands and its fall damage is handled.
 */
public interface FallCallback {
    Event<FallCallback> EVENT = EventFactory.createArrayBacked(FallCallback.class, listeners -> entity -> {
        // Listeners run in registration order and return nothing, so none can stop the fall
        // damage.
        for (FallCallback listener : listeners) listener.onFall(entity);
    });

    void onFall(class_1309 entity);
}
