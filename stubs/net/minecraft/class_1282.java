// Stand-in for the game's damage source (DamageSource): type key, direct source and attacker.
package net.minecraft;

public class class_1282 {
    private final class_5321<?> type;
    private final class_1297 source, attacker;

    public class_1282(class_5321<?> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; }
    public class_1297 method_5526() { return source; }
    public boolean method_48790() { return attacker != source; }
    public boolean method_49708(class_5321<?> key) { return type == key; }

    @Override public String toString() { return "damage " + type.method_29180(); }
}
