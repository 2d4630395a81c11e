// Stand-in for the game's block position (BlockPos): offsets, distance, floor, centre.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 method_49638(class_243 v) {
        return new class_2338((int) Math.floor(v.field_1352), (int) Math.floor(v.field_1351), (int) Math.floor(v.field_1350));
    }

    public class_2338 method_10069(int x, int y, int z) {
        return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
    }

    public class_2338 method_10074() { return method_10069(0, -1, 0); }

    public class_2338 method_10059(class_2382 v) { return method_10069(-v.method_10263(), -v.method_10264(), -v.method_10260()); }

    // squared distance from the block's centre to the point
    public double method_19770(class_243 p) {
        double dx = method_10263() + 0.5 - p.field_1352, dy = method_10264() + 0.5 - p.field_1351, dz = method_10260() + 0.5 - p.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_243 method_46558() { return new class_243(method_10263() + 0.5, method_10264() + 0.5, method_10260() + 0.5); }
}
