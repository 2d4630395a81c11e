// Stand-in for the HUD draw context (DrawContext): shader colour, texture draws (recorded), scaled screen size.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Draw(class_2960 texture, int x, int y, int z, float u, float v, int width, int height,
                       int textureWidth, int textureHeight, float[] color) {}

    private final int width;
    private final int height;
    private final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};
    public final List<Draw> draws = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        // Records the draw, with a snapshot of the colour, instead of rendering it as the game
        // does.
        draws.add(new Draw(texture, x, y, z, u, v, width, height, textureWidth, textureHeight, shaderColor.clone()));
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }
}
