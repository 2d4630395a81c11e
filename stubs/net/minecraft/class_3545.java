// Stand-in for the game's pair (Pair).
package net.minecraft;

/**
 * No getters here, unlike the game's pair.
 */
public class class_3545<A, B> {
    private final A left;
    private final B right;

    public class_3545(A left, B right) { this.left = left; this.right = right; }
}
