// Stand-in for the game's command source (ServerCommandSource): entity, permission level, look anchor.
package net.minecraft;

public class class_2168 {
    private final class_1297 entity;
    private final int level;

    public class_2168(class_1297 entity, int level) {
        this.entity = entity;
        this.level = level;
    }

    /**
     * Always feet, unlike the game's, which can hold eyes.
     */
    public class_2183.class_2184 method_9219() { return class_2183.class_2184.field_9853; }
    public boolean method_9259(int level) { return this.level >= level; }
    public class_1297 method_9228() { return entity; }
}
