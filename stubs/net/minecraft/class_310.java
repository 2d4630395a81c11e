// Stand-in for the game client (MinecraftClient): singleton, its player and world, buffer storage, the HUD render pass.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_1937 field_1687;
    public int width = 480;
    public int height = 270;
    private final class_4599 buffers = new class_4599();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_4599 method_22940() {
        return buffers;
    }

    // Draws one HUD frame at the scaled size through the HUD callbacks; returns the context with its recorded draws.
    public class_332 renderHud(float tickDelta) {
        class_332 context = new class_332(width, height);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
        return context;
    }
}
