// Stand-in for the game's vanilla particle constants (ParticleTypes); mod classes extend it.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11236 = new class_2400(true);    // explosion
    public static final class_2400 field_11240 = new class_2400(false);   // flame
    public static final class_2400 field_11251 = new class_2400(false);   // smoke
    public static final class_2400 field_29644 = new class_2400(false);   // electric spark
}
