// Stand-in for the game's render state (RenderSystem): keeps the switched state in plain static fields.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static boolean blend;
    public static boolean depthTest = true;
    public static boolean depthMask = true;
    public static boolean cull = true;
    public static boolean defaultBlendFunc;

    private RenderSystem() {}

    public static void enableBlend() {
        blend = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    /**
     * Only sets a flag that stays true; the real method sets the standard alpha blend function.
     */
    public static void defaultBlendFunc() {
        defaultBlendFunc = true;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void enableCull() {
        cull = true;
    }
}
