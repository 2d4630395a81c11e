// Stand-in for the game's armor stand (ArmorStandEntity): armor slots, interaction, attack and damage (no tick of its own).
package net.minecraft;

public class class_1531 extends class_1309 {
    private final class_2371<class_1799> field_7108 = class_2371.method_10213(4, class_1799.field_8037);

    public class_1531(class_1299<? extends class_1531> type, class_1937 world) { super(type, world); }

    private static int armorIndex(class_1304 slot) {
        return switch (slot) {
            case field_6166 -> 0;
            case field_6172 -> 1;
            case field_6174 -> 2;
            case field_6169 -> 3;
            default -> -1;
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        int i = armorIndex(slot);
        if (i < 0) super.method_5673(slot, stack);
        else field_7108.set(i, stack);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        int i = armorIndex(slot);
        return i < 0 ? super.method_6118(slot) : field_7108.get(i);
    }

    /**
     * Always reports success and changes nothing, whereas the game's stand swaps items between the
     * player and its slots.
     */
    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) { return class_1269.field_5812; }

    @Override public boolean method_5698(class_1297 attacker) { return true; }

    // any damage breaks the stand
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || !method_5805()) return false;
        method_31472();
        return true;
    }
}
