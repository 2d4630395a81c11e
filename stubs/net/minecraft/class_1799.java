// Stand-in for the game's item stack (ItemStack): item, NBT and enchantments.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private class_2487 nbt;
    public final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1792 item) { this.item = item; }

    public class_1792 method_7909() { return item; }
    /**
     * No count here; the game also treats a count of zero, or air, as empty.
     */
    public boolean method_7960() { return this == field_8037 || item == null; }
    public void method_7978(class_1887 enchantment, int level) { enchantments.put(enchantment, level); }
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }
    public class_2487 method_7969() { return nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }
}
