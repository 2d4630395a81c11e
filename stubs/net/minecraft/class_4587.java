// Stand-in for the pose stack (MatrixStack): push/pop/translate/scale of a translate+scale transform; counts pushes and pops.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps only translation and scale; the game's stack also rotates and carries a normal matrix.
 */
public class class_4587 {
    // Each entry is {tx, ty, tz, sx, sy, sz}: a point p maps to s * p + t.
    private final Deque<float[]> stack = new ArrayDeque<>();
    public int pushes;
    public int pops;

    public class_4587() {
        stack.push(new float[]{0, 0, 0, 1, 1, 1});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
        pushes++;
    }

    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("pose stack popped below its root");
        stack.pop();
        pops++;
    }

    public void method_46416(float x, float y, float z) {
        float[] e = stack.peek();
        e[0] += e[3] * x;
        e[1] += e[4] * y;
        e[2] += e[5] * z;
    }

    public void method_22905(float x, float y, float z) {
        float[] e = stack.peek();
        e[3] *= x;
        e[4] *= y;
        e[5] *= z;
    }

    // Pushes not yet popped.
    public int depth() {
        return stack.size() - 1;
    }

    // The point (x, y, z) under the current transform.
    public float[] transform(float x, float y, float z) {
        float[] e = stack.peek();
        return new float[]{e[3] * x + e[0], e[4] * y + e[1], e[5] * z + e[2]};
    }
}
