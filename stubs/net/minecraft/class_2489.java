// Stand-in for the game's NBT double (NbtDouble).
package net.minecraft;

public final class class_2489 implements class_2520 {
    private final double value;

    private class_2489(double value) { this.value = value; }

    public static class_2489 method_23241(double value) { return new class_2489(value); }
    public double method_10697() { return value; }
}
