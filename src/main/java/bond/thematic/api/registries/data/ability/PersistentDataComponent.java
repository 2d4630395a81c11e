package bond.thematic.api.registries.data.ability;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

/**
 * Values that stay with the player, such as a pending ultimate cooldown.
 */
public class PersistentDataComponent {
    private final class_2487 data = new class_2487();

    public class_2520 get(String key) {
        // Null when nothing is stored under the key.
        return data.method_10580(key);
    }

    public void set(String key, class_2520 value) {
        // Replaces any value already under the key.
        data.method_10566(key, value);
    }
}
