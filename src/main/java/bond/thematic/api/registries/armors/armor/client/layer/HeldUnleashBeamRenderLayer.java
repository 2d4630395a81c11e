package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.AzureHelper;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.abilities.PowerUnleashHoldAbility;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Render layer for held unleash beam effects.
 * Built on FastBaseThematicRenderLayer.
 *
 * <p><b>Features:</b></p>
 * <ul>
 *   <li>Rendering limited to the body bone</li>
 *   <li>Uses AzureHelper to render the beam bones</li>
 *   <li>Supports corps-based texture selection</li>
 *   <li>Beacon beam rendering</li>
 * </ul>
 *
 * @param <T> the geo animatable type
 */
public class HeldUnleashBeamRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {

    /**
     * Model looked up under the "thematic" namespace; a missing bake logs a warning and skips the
     * beam.
     */
    private static final String DEFAULT_MODEL = "geo/armor/unleash.geo.json";
    private static final String DEFAULT_TEXTURE = "textures/armor/willpower_beam.png";
    private static final String BODY_BONE = "armorBody";
    private static final String BEAM_BONE = "beam";

    /**
     * Creates a new held unleash beam render layer.
     *
     * @param renderer  the GeckoLib renderer
     * @param abilityID the ability ID for unleash beam
     */
    public HeldUnleashBeamRenderLayer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityID) {
        // The supplier limits this layer to the armorBody bone, but the beam itself comes from a
        // separate model.
        super(renderer, abilityID, () -> java.util.List.of(BODY_BONE));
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
        if (animatable == null || bone == null || renderType == null ||
                bufferSource == null || buffer == null) {
            return;
        }

        // The incoming renderType and buffer are checked only for null; renderHandBeam builds its
        // own render type and takes a buffer from the client buffer source.
        executeWithErrorHandling(poseStack, renderType, bufferSource, () ->
                renderHandBeam(animatable, poseStack, partialTick, packedLight, packedOverlay)
        );
    }

    /**
     * Renders the hand beam with all visual effects.
     */
    private void renderHandBeam(
            @Nullable T animatable,
            @NotNull class_4587 poseStack,
            float partialTick,
            int packedLight,
            int packedOverlay
    ) {
        // Only players render this beam; other living entities and non-ThematicArmor animatables
        // return early.
        if (!(getCurrentLivingEntity() instanceof class_1657 armorPlayer)) return;
        if (!(animatable instanceof ThematicArmor armor)) return;

        // The hold ability is looked up by class on the player rather than through this layer's
        // abilityID.
        ThematicAbility ability = ThematicHelper.getInstanceOf(armorPlayer, PowerUnleashHoldAbility.class);
        if (!(ability instanceof PowerUnleashHoldAbility powerUnleash)) return;
        if (!AbilityUtils.isHeldDown(armorPlayer, powerUnleash.getId())) return;

        // Check if effect has started
        float totalDur = (float) powerUnleash.duration(armorPlayer);
        float remainingTime = (float) powerUnleash.getCooldown(armorPlayer);
        // Cooldown counts down from the full duration, so elapsed equals duration minus cooldown.
        // With a duration of 100 and a cooldown of 85, elapsed is 15, so the beam shows.
        float elapsedTicks = totalDur - remainingTime;
        float beamStartTick = 10.0f;

        // The beam is held back for the first 10 ticks after the hold starts.
        if (elapsedTicks < beamStartTick) {
            return;
        }

        // Get model and texture
        String modelName = DEFAULT_MODEL;
        String textureName = DEFAULT_TEXTURE;

        // Get the texture based on the player's corps
        ThematicAbility corpsType = ThematicHelper.getInstanceOf(armorPlayer, PowerChargeAbility.class);
        // A PowerChargeAbility swaps in a texture named from its corps prefix; without one, the
        // willpower beam default is kept.
        if (corpsType instanceof PowerChargeAbility powerCharge) {
            String corpsTypeString = powerCharge.getCorpsType().getPrefix();
            textureName = "textures/armor/" + corpsTypeString + ".png";
        }

        // Get baked model from GeckoLib
        BakedGeoModel geoModel = GeckoLibCache.getBakedModels()
                .get(class_2960.method_43902("thematic", modelName));
        if (geoModel == null) {
            Thematic.LOGGER.warn("UnleashBeamRenderLayer: Could not find baked model: {}", modelName);
            return;
        }

        // Get the root beam bone from the model
        var beamRootBone = geoModel.getBone(BEAM_BONE);
        if (beamRootBone.isEmpty()) {
            Thematic.LOGGER.warn("UnleashBeamRenderLayer: Could not find root bone '{}' in model: {}",
                    BEAM_BONE, modelName);
            return;
        }

        // Get buffer for rendering
        class_310 mc = class_310.method_1551();
        if (mc == null) return;

        class_4597 vertexConsumerProvider = mc.method_22940().method_23001();
        if (vertexConsumerProvider == null) return;

        // Create the beacon beam render type
        class_1921 renderType = createBeaconBeamLayer(textureName);
        if (renderType == null) {
            Thematic.LOGGER.warn("UnleashBeamRenderLayer: Could not create beacon beam layer for texture: {}",
                    textureName);
            return;
        }

        // Add random visual variation
        if (Thematic.random.nextFloat() > 0.95) {
            class_2960 beaconTexture = class_2960.method_43902("thematic", textureName);
            renderType = class_1921.method_23018(
                    beaconTexture,
                    (elapsedTicks % 20) / 20.0f,
                    (elapsedTicks % 10) / 10.0f
            );
        }

        // Render the beam
        poseStack.method_22903();
        // Culling is off so both faces of the beam geometry draw; it is turned back on right
        // after, so later rendering culls again.
        RenderSystem.disableCull();

        // Vertices go through the buffer source obtained from the client, not the bufferSource
        // handed to this layer.
        AzureHelper.renderRecursively(poseStack, armor, beamRootBone.get(), renderType,
                vertexConsumerProvider, vertexConsumerProvider.getBuffer(renderType), true, partialTick,
                packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);

        RenderSystem.enableCull();
        poseStack.method_22909();
    }

}
