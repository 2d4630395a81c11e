// Stand-in for the game's ender chest inventory (EnderChestInventory): 27 slots, closed by a player.
package net.minecraft;

public class class_1730 implements class_1263, class_1737 {
    private final class_2371<class_1799> stacks = class_2371.method_10213(27, class_1799.field_8037);

    public int method_5439() { return stacks.size(); }
    public class_1799 method_5438(int slot) { return stacks.get(slot); }
    public class_1799 method_5441(int slot) { return stacks.set(slot, class_1799.field_8037); }
    public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }
    public void method_5431() {}

    /**
     * Empty, unlike the game's, which also closes the open ender chest block.
     */
    public void method_5432(class_1657 player) {}
}
