// Stand-in for the game's vanilla status effect constants (StatusEffects); mod classes extend it.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5904 = new class_1291(class_4081.field_18271, 3402751);    // speed
    public static final class_1291 field_5905 = new class_1291(class_4081.field_18271, 16185078);   // invisibility
    public static final class_1291 field_5907 = new class_1291(class_4081.field_18271, 9520880);    // resistance
    public static final class_1291 field_5909 = new class_1291(class_4081.field_18272, 9154528);    // slowness
    public static final class_1291 field_5910 = new class_1291(class_4081.field_18271, 16762624);   // strength
    public static final class_1291 field_5911 = new class_1291(class_4081.field_18272, 4738376);    // weakness
    public static final class_1291 field_5916 = new class_1291(class_4081.field_18272, 5578058);    // nausea
    public static final class_1291 field_5921 = new class_1291(class_4081.field_18272, 11101546);   // instant damage
    public static final class_1291 field_5924 = new class_1291(class_4081.field_18271, 13458603);   // regeneration
    public static final class_1291 field_38092 = new class_1291(class_4081.field_18272, 2696993);   // darkness
}
