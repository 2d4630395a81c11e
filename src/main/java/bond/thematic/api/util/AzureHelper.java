/*
 * Draws a model's bone tree depth-first into one vertex buffer without going through the model's
 * own renderer, so no render layers run. Each bone's cubes are drawn before its children, inside
 * its own pose-stack entry.
 */
package bond.thematic.api.util;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Draws a bone tree of any baked model outside its own renderer (no render layers run).
 */
public final class AzureHelper {
    private AzureHelper() {}

    /**
     * Only poseStack, bone, buffer, light, overlay and the colour channels affect drawing here;
     * every other argument is forwarded unchanged to each child call.
     */
    public static void renderRecursively(class_4587 poseStack, GeoAnimatable animatable, GeoBone bone,
                                         class_1921 renderType, class_4597 bufferSource, class_4588 buffer,
                                         boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                                         float red, float green, float blue, float alpha) {
        // Opens an entry that stays open while the whole subtree draws, so children are drawn
        // under this bone's stack state.
        poseStack.method_22903();
        GeoRenderer.renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (GeoBone child : bone.getChildBones()) {
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick,
                    packedLight, packedOverlay, red, green, blue, alpha);
        }
        // Closes the entry opened at the start of this call, so the stack returns to the depth the
        // caller passed in.
        poseStack.method_22909();
    }
}
