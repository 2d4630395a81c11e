// Stand-in for a render layer (RenderLayer): a name and a texture; equal layers for equal arguments, as the game caches them.
package net.minecraft;

import java.util.Objects;

/**
 * Holds only a name, texture and scroll offsets; the game's layer also carries a vertex format,
 * draw mode and buffer size.
 */
public final class class_1921 {
    private final String name;
    private final class_2960 texture;
    private final float u;
    private final float v;

    private class_1921(String name, class_2960 texture, float u, float v) {
        this.name = name;
        this.texture = texture;
        this.u = u;
        this.v = v;
    }

    // Energy swirl, scrolled by (u, v).
    public static class_1921 method_23018(class_2960 texture, float u, float v) {
        return new class_1921("energy_swirl", texture, u, v);
    }

    public static class_1921 method_23592(class_2960 texture, boolean translucent) {
        return new class_1921(translucent ? "beacon_beam_translucent" : "beacon_beam", texture, 0, 0);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture, 0, 0);
    }

    public String name() {
        return name;
    }

    public class_2960 texture() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1921 l && name.equals(l.name) && texture.equals(l.texture) && u == l.u && v == l.v;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture, u, v);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
