package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.BloomRenderUtils;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Render layer for heat vision beams.
 * Built on FastBaseThematicRenderLayer.
 *
 * <p><b>Features:</b></p>
 * <ul>
 *   <li>Conditional rendering based on ability activation state</li>
 *   <li>Bloom/glow effects for beam visualization</li>
 *   <li>Customizable models and textures from ability assets</li>
 * </ul>
 *
 * @param <T> the geo animatable type
 */
public class HeatVisionRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {

    /**
     * Used when the ability supplies no assets or leaves the model null; both beam layers share
     * this model path.
     */
    private static final String DEFAULT_MODEL = "geo/item/beam.geo.json";
    private static final String DEFAULT_TEXTURE = "textures/armor/beam.png";
    private static final String ARMOR_HEAD = "armorHead";

    /**
     * Creates a new heat vision render layer.
     *
     * @param renderer  the GeckoLib renderer
     * @param abilityID the ability ID for heat vision
     */
    public HeatVisionRenderLayer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityID) {
        // The supplier limits this layer to the armorHead bone, so renderFiltered is reached only
        // for that bone.
        super(renderer, abilityID, () -> java.util.List.of(ARMOR_HEAD));
    }

    @Override
    protected void renderFiltered(
            @NotNull class_4587 poseStack,
            @Nullable T animatable,
            @Nullable GeoBone bone,
            @Nullable class_1921 renderType,
            @Nullable class_4597 bufferSource,
            @Nullable class_4588 buffer,
            float partialTick,
            int packedLight,
            int packedOverlay
    ) {
        // Any missing render argument skips the frame quietly instead of throwing inside the
        // render pass.
        if (animatable == null || bone == null || renderType == null ||
                bufferSource == null || buffer == null) {
            return;
        }

        class_1309 livingEntity = getCurrentLivingEntity();
        if (livingEntity == null) return;

        ThematicArmor armor = getArmor(livingEntity);
        if (armor == null) return;

        // A null ability means the armor does not carry this layer's abilityID, so nothing is
        // drawn.
        ThematicAbility beamAbility = getAbility(armor);
        if (beamAbility == null) return;

        // Only render if ability is actively held
        if (!AbilityUtils.isHeldDown(livingEntity, abilityID)) {
            return;
        }

        // Get model and texture from assets or use defaults
        String modelPath = DEFAULT_MODEL;
        String texturePath = DEFAULT_TEXTURE;

        // Texture and model are overridden independently, so an ability can replace one and keep
        // the default for the other.
        if (beamAbility.assets() != null) {
            if (beamAbility.assets().texture() != null) {
                texturePath = beamAbility.assets().texture();
            }
            if (beamAbility.assets().model() != null) {
                modelPath = beamAbility.assets().model();
            }
        }

        // Get baked beam model
        BakedGeoModel geoModel = getBakedModel(modelPath);
        if (geoModel == null) {
            return;
        }

        // The beam is drawn from the baked beam model's own armorHead bone, not from the bone
        // passed in by the renderer.
        var headBone = getBone(geoModel, ARMOR_HEAD);
        if (headBone.isEmpty()) {
            return;
        }

        // Final reference for lambda
        final String finalTexturePath = texturePath;

        // The lambda only reads the final texture path and the Optional already checked for
        // presence, so get() cannot fail here.
        executeWithErrorHandling(poseStack, renderType, bufferSource, () -> {
            GeoBone beamBone = headBone.get();

            // Render bloom/glow effect for heat vision
            if (animatable instanceof SingletonGeoAnimatable && finalTexturePath != null) {
                BloomRenderUtils.renderPulsingBloomEffect(
                        poseStack,
                        animatable,
                        beamBone,
                        finalTexturePath,
                        bufferSource,
                        BloomRenderUtils.DEFAULT_BLOOM_LAYERS,
                        partialTick,
                        1.0f, 1.0f, 0.9f, // Warm white glow for heat vision
                        (matrixStack, anim, bloomBone, bloomRenderLayer, bloomBufferProvider, bloomBuffer,
                         bloomTick, lightLevel, r, g, b, alpha) -> renderBoneRecursively(matrixStack, anim,
                                bloomBone, bloomRenderLayer, bloomBufferProvider, bloomTick, lightLevel, alpha)
                );

                // Also render core beam effect
                poseStack.method_22903();
                // The push before this line scopes the -50 Z offset to the core pass; the pop
                // after it restores the stack so the offset never reaches later layers.
                poseStack.method_46416(0, 0, -50.0f);
                BloomRenderUtils.renderBloomEffect(
                        poseStack,
                        animatable,
                        beamBone,
                        finalTexturePath,
                        bufferSource,
                        new float[][]{{1.0f, 0.1f}},
                        partialTick,
                        1.0f, 0.5f, 0.3f, // Orange core for heat vision
                        (matrixStack, anim, bloomBone, bloomRenderLayer, bloomBufferProvider, bloomBuffer,
                         bloomTick, lightLevel, r, g, b, alpha) -> renderBoneRecursively(matrixStack, anim,
                                bloomBone, bloomRenderLayer, bloomBufferProvider, bloomTick, 0, alpha)
                );
                // Must pair with the push above; a missing pop leaves the pose stack unbalanced
                // for every later render layer.
                poseStack.method_22909();
            }
        });
    }

}
