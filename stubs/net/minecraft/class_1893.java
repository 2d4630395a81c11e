// Stand-in for the game's enchantment constants (Enchantments).
package net.minecraft;

public class class_1893 {
    public static final class_1887 field_9109 = new class_1887();   // curse of vanishing ?
    public static final class_1887 field_9113 = new class_1887();   // curse of binding ?
}
