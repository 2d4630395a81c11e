// Stand-in for the game's registry key constants (RegistryKeys).
package net.minecraft;

public class class_7924 {
    public static final class_5321<?> field_41223 = class_5321.ofRegistry(new class_2960("minecraft", "dimension"));   // worlds
}
