// Stand-in for GeckoLib's GeoArmorRenderer: renders an armor's baked model for the wearing entity, then its layers per bone.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoArmorRenderer<T extends class_1792 & GeoAnimatable> implements GeoRenderer<T> {
    // OverlayTexture.DEFAULT_UV: no hurt or white flash tint.
    public static final int DEFAULT_OVERLAY = 655360;

    private final class_2960 modelId;
    private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    private class_1297 currentEntity;

    public GeoArmorRenderer(class_2960 modelId) {
        this.modelId = modelId;
    }

    public void addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
    }

    public List<GeoRenderLayer<T>> getRenderLayers() {
        return Collections.unmodifiableList(renderLayers);
    }

    public class_1297 getCurrentEntity() {
        return currentEntity;
    }

    // The armor texture: textures/armor/<model file name>.png in the model's namespace unless overridden.
    public class_2960 getTextureLocation(T animatable) {
        String path = modelId.method_12832();
        String file = path.substring(path.lastIndexOf('/') + 1).replace(".geo.json", "");
        return new class_2960(modelId.method_12836(), "textures/armor/" + file + ".png");
    }

    // One frame of the armor worn by entity: the model's bones, then every layer for every bone.
    public void render(class_4587 poseStack, class_1297 entity, class_1799 stack, T animatable, class_4597 buffers,
                       float partialTick, int packedLight) {
        currentEntity = entity;
        BakedGeoModel model = GeckoLibCache.getBakedModels().get(modelId);
        // A missing model silently draws nothing here, while GeckoLib throws when it cannot find a
        // model file.
        if (model == null) return;
        class_1921 renderType = class_1921.method_23580(getTextureLocation(animatable));
        class_4588 buffer = buffers.getBuffer(renderType);
        // Every bone is drawn whatever slot the armor sits in; GeckoLib's armor renderer first
        // hides bones for the other slots and applies animation and bone transforms.
        for (GeoBone bone : model.topLevelBones()) {
            renderRecursively(poseStack, animatable, bone, renderType, buffers, buffer, false, partialTick,
                    packedLight, DEFAULT_OVERLAY, 1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    @Override
    public void applyRenderLayersForBone(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType,
                                         class_4597 bufferSource, class_4588 buffer, float partialTick,
                                         int packedLight, int packedOverlay) {
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick,
                    packedLight, packedOverlay);
        }
    }
}
