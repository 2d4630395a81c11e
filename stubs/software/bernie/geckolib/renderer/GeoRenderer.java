// Stand-in for GeckoLib's GeoRenderer: the recursive bone render writing each cube's quads to the buffer.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoRenderer<T extends GeoAnimatable> {

    default void renderRecursively(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType,
                                   class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick,
                                   int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.method_22903();
        // No pivot, rotation or scale is applied and hidden bones are not skipped before the cubes
        // are drawn, unlike GeckoLib.
        renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // A re-render (a layer drawing a bone again) does not run the layers a second time.
        if (!isReRender) {
            applyRenderLayersForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick,
                    packedLight, packedOverlay);
        }
        for (GeoBone child : bone.getChildBones()) {
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick,
                    packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.method_22909();
    }

    default void applyRenderLayersForBone(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType,
                                          class_4597 bufferSource, class_4588 buffer, float partialTick,
                                          int packedLight, int packedOverlay) {
    }

    // Writes the 6 quads (4 vertices each) of every cube of the bone; model pixels are 1/16 of a block.
    static void renderCubesOfBone(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight,
                                  int packedOverlay, float red, float green, float blue, float alpha) {
        for (GeoBone.Cube cube : bone.getCubes()) {
            float[] min = new float[3];
            float[] max = new float[3];
            for (int i = 0; i < 3; i++) {
                min[i] = cube.origin()[i] / 16f;
                max[i] = (cube.origin()[i] + cube.size()[i]) / 16f;
            }
            for (int axis = 0; axis < 3; axis++) {
                for (int side = 0; side < 2; side++) {
                    float[] normal = new float[3];
                    normal[axis] = side == 0 ? -1 : 1;
                    int a = (axis + 1) % 3;
                    int b = (axis + 2) % 3;
                    for (int corner = 0; corner < 4; corner++) {
                        float[] p = new float[3];
                        p[axis] = side == 0 ? min[axis] : max[axis];
                        boolean first = corner == 1 || corner == 2;
                        boolean second = corner >= 2;
                        p[a] = first ? max[a] : min[a];
                        p[b] = second ? max[b] : min[b];
                        float[] pos = poseStack.transform(p[0], p[1], p[2]);
                        // Each face maps the whole texture, corners 0 to 1, and normals stay
                        // untransformed, whereas GeckoLib uses the model's UVs and the pose's
                        // normal matrix.
                        buffer.method_23919(pos[0], pos[1], pos[2], red, green, blue, alpha, first ? 1 : 0,
                                second ? 1 : 0, packedOverlay, packedLight, normal[0], normal[1], normal[2]);
                    }
                }
            }
        }
    }
}
