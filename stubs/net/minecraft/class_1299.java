// Stand-in for the game's entity type (EntityType): a factory and the entity's size.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = new class_1299<>(class_1538::new, 0.0f, 0.0f);

    private final BiFunction<class_1299<T>, class_1937, T> factory;
    final float width, height;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T method_5883(class_1937 world) { return factory.apply(this, world); }
}
