// Stand-in for the game's game rules (GameRules): per-world rule objects, created lazily from each key's type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
    private final Map<class_4313<?>, Object> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_20746(class_4313<T> key) { return (T) rules.computeIfAbsent(key, k -> k.type.factory.get()); }

    public int method_8356(class_4313<class_4310> key) { return method_20746(key).method_20763(); }

    public static final class class_4313<T> {
        private final String name;
        private final class_5198 category;
        private final class_4314<T> type;

        public class_4313(String name, class_5198 category, class_4314<T> type) {
            this.name = name;
            this.category = category;
            this.type = type;
        }

        @Override public String toString() { return name; }
    }

    public static class class_4314<T> {
        private final Supplier<T> factory;

        public class_4314(Supplier<T> factory) { this.factory = factory; }
    }

    public abstract static class class_4315<T> {}

    public static class class_4310 extends class_4315<class_4310> {
        private int value;

        public class_4310(int value) { this.value = value; }

        public int method_20763() { return value; }
        public void set(int value) { this.value = value; }
    }

    public enum class_5198 { field_24100 }
}
