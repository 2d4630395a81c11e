// Stand-in for the game's block (Block): hardness, solidity, one default state.
package net.minecraft;

public class class_2248 {
    private final float hardness;
    final boolean solid;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(float hardness, boolean solid) { this.hardness = hardness; this.solid = solid; }

    public class_2680 method_9564() { return defaultState; }
    public float method_36555() { return hardness; }
}
