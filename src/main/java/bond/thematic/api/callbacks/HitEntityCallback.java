package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

/**
 * Fired after damage was applied to a living entity; true from any listener reports the hit as
 * not landed.
 */
public interface HitEntityCallback {
    Event<HitEntityCallback> EVENT = EventFactory.createArrayBacked(HitEntityCallback.class, listeners -> (attacker, victim, source, amount) -> {
        boolean result = false;
        // |= rather than ||, so every listener runs even after one returns true; with no listeners
        // the hit counts as landed.
        for (HitEntityCallback listener : listeners) result |= listener.interact(attacker, victim, source, amount);
        return result;
    });

    boolean interact(class_1297 attacker, class_1309 victim, class_1282 source, float amount);
}
