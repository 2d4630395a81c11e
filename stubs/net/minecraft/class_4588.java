// Stand-in for a vertex consumer (VertexConsumer): records every vertex written.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4588 {
    public record Vertex(float x, float y, float z, float red, float green, float blue, float alpha, int light, boolean cull) {}

    public final List<Vertex> vertices = new ArrayList<>();

    public void method_23919(float x, float y, float z, float red, float green, float blue, float alpha,
                             float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
        // Drops u, v, overlay and normal, which the game writes to the buffer.
        vertices.add(new Vertex(x, y, z, red, green, blue, alpha, light, com.mojang.blaze3d.systems.RenderSystem.cull));
    }
}
