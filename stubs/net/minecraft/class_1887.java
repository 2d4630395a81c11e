// Stand-in for the game's enchantment (Enchantment).
package net.minecraft;

public class class_1887 {
}
