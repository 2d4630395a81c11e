package bond.thematic.api.registries.data.ability;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_243;

/**
 * Ability state of one entity, keyed by ability id or by the caller's own key.
 */
public class AbilityComponent {
    /**
     * Missing keys read through AbilityUtils as cooldown 0, integer 0, boolean false, or a null
     * entity and position.
     */
    public final Map<String, Double> cooldowns = new HashMap<>();
    /**
     * Kept separate from held. Holding marks an ability active only when its cooldown is 0 or
     * less.
     */
    public final Set<String> active = new HashSet<>();
    public final Set<String> held = new HashSet<>();
    public final Map<String, Integer> integers = new HashMap<>();
    public final Map<String, Boolean> booleans = new HashMap<>();
    public final Map<String, UUID> entities = new HashMap<>();
    public final Map<String, class_243> positions = new HashMap<>();
    public String lastAnimation;
}
