// Stand-in for the game's block state (BlockState): one per block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    /**
     * World and position are ignored here.
     */
    public boolean method_26216(class_1937 world, class_2338 pos) { return block.solid; }
}
