// Stand-in for the game's vanilla sound constants (SoundEvents); mod classes extend it.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    public static final class_3414 field_15081 = of("block.glass.break");
    public static final class_3414 field_15152 = of("entity.generic.explode");

    private static class_3414 of(String path) { return class_3414.method_47908(new class_2960("minecraft", path)); }
}
