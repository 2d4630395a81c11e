/*
 * Gives each entity its own lazily created component per key. The first get for an entity runs the
 * key's factory and caches the result, and later gets return that same object, so callers change
 * it in place. Entries are weakly keyed, so an entity no longer referenced elsewhere can lose its
 * components.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.registries.data.ability.AbilityComponent;
import bond.thematic.api.registries.data.ability.ArmorCaptureComponent;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.registries.data.ability.SpeedComponent;
import bond.thematic.api.registries.data.bars.BarComponent;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import net.minecraft.class_1297;

/**
 * The data the mod keeps on entities. Each key gives every entity its own instance.
 */
public final class EntityComponents {
    public static final ComponentKey<PersistentDataComponent> PERSISTENT_DATA_COMPONENT = new ComponentKey<>(entity -> new PersistentDataComponent());
    /**
     * The only factory that uses the entity it is given, because the capture component needs its
     * owner to swap the chest slot.
     */
    public static final ComponentKey<ArmorCaptureComponent> ARMOR_CAPTURE = new ComponentKey<>(ArmorCaptureComponent::new);
    public static final ComponentKey<ShapeShiftComponent> SHAPE_SHIFT = new ComponentKey<>(entity -> new ShapeShiftComponent());
    public static final ComponentKey<BarComponent> BAR = new ComponentKey<>(entity -> new BarComponent());
    public static final ComponentKey<SpeedComponent> SPEED = new ComponentKey<>(entity -> new SpeedComponent());
    public static final ComponentKey<AbilityComponent> ABILITY = new ComponentKey<>(entity -> new AbilityComponent());

    public static final class ComponentKey<T> {
        private final Map<class_1297, T> instances = new WeakHashMap<>();
        private final Function<class_1297, T> factory;

        ComponentKey(Function<class_1297, T> factory) {
            this.factory = factory;
        }

        public T get(class_1297 entity) {
            // computeIfAbsent runs the factory only when this entity has no entry yet.
            return instances.computeIfAbsent(entity, factory);
        }
    }
}
