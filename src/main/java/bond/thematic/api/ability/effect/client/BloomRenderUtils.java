/*
 * Draws a glow around a GeckoLib bone by redrawing it once per layer at a growing scale and
 * falling alpha, every pass at full brightness. The caller does the actual bone drawing through
 * BloomRenderCallback; both public entries go through render, and the pulsing one multiplies each
 * layer's alpha by a time-based factor. Each layer pushes and pops the pose stack, so one layer's
 * scale never reaches the next layer or the caller.
 */
package bond.thematic.api.ability.effect.client;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Glow by layering: the bone is drawn once per bloom layer, each scaled up and more transparent than the last.
 */
public final class BloomRenderUtils {
    /** {scale, alpha} per layer. */
    public static final float[][] DEFAULT_BLOOM_LAYERS = {{1.0f, 0.6f}, {1.1f, 0.35f}, {1.25f, 0.15f}};
    /** Full brightness: bloom is not darkened by the world light. */
    private static final int FULL_BRIGHT = 0xF000F0;

    /**
     * Gets the pose stack already scaled for the layer, the buffer of the bloom render layer,
     * FULL_BRIGHT as the light, and the layer's alpha.
     */
    @FunctionalInterface
    public interface BloomRenderCallback<A> {
        void render(class_4587 poseStack, A animatable, GeoBone bone, class_1921 renderLayer, class_4597 bufferSource,
                    class_4588 buffer, float partialTick, int light, float red, float green, float blue, float alpha);
    }

    private BloomRenderUtils() {}

    public static <A> void renderBloomEffect(class_4587 poseStack, A animatable, GeoBone bone, String texturePath,
                                             class_4597 bufferSource, float[][] layers, float partialTick,
                                             float red, float green, float blue, BloomRenderCallback<A> callback) {
        render(poseStack, animatable, bone, texturePath, bufferSource, layers, partialTick, red, green, blue, 1.0f,
                callback);
    }

    /** As renderBloomEffect, with every alpha scaled by a pulse between 0.5 and 1 (period about 1.3 s). */
    public static <A> void renderPulsingBloomEffect(class_4587 poseStack, A animatable, GeoBone bone,
                                                    String texturePath, class_4597 bufferSource, float[][] layers,
                                                    float partialTick, float red, float green, float blue,
                                                    BloomRenderCallback<A> callback) {
        // With the default layers the outermost alpha of 0.15 swings between 0.075 and 0.15.
        float pulse = 0.75f + 0.25f * (float) Math.sin(System.currentTimeMillis() / 200.0);
        render(poseStack, animatable, bone, texturePath, bufferSource, layers, partialTick, red, green, blue, pulse,
                callback);
    }

    private static <A> void render(class_4587 poseStack, A animatable, GeoBone bone, String texturePath,
                                   class_4597 bufferSource, float[][] layers, float partialTick, float red,
                                   float green, float blue, float alphaFactor, BloomRenderCallback<A> callback) {
        // The texture is looked up under the "thematic" namespace, and one render layer is built
        // for all passes.
        class_1921 renderLayer = class_1921.method_23580(class_2960.method_43902("thematic", texturePath));
        for (float[] layer : layers) {
            poseStack.method_22903();
            // Uniform scale about the pose stack's current origin, e.g. 1.25 for the third default
            // layer.
            poseStack.method_22905(layer[0], layer[0], layer[0]);
            class_4588 buffer = bufferSource.getBuffer(renderLayer);
            callback.render(poseStack, animatable, bone, renderLayer, bufferSource, buffer, partialTick, FULL_BRIGHT,
                    red, green, blue, layer[1] * alphaFactor);
            poseStack.method_22909();
        }
    }
}
