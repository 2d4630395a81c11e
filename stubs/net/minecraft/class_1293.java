// Stand-in for the game's status effect instance (StatusEffectInstance): type, duration, amplifier, flags.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;
    private final boolean ambient, visible, icon;

    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }
    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration, amplifier, ambient, visible, visible);
    }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible, boolean icon) {
        this.type = type; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.visible = visible; this.icon = icon;
    }

    public class_1291 method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }

    // one tick: counts the duration down; true while the effect lasts
    public boolean tick() {
        // Unlike the game, where duration -1 means endless, zero or less here ends the effect at
        // its next tick.
        if (duration > 0) duration--;
        return duration > 0;
    }
}
