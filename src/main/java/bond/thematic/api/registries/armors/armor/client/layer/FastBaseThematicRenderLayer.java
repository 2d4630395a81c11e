/*
 * Gives the ability render layers a common base. renderForBone drops every bone whose name is not
 * in the supplier's list and hands the rest to the subclass's renderFiltered. Subclasses then use
 * the helpers to find the entity being drawn, its armor and this layer's ability. They draw a glow
 * through renderGlow, which wraps the bloom pass in executeWithErrorHandling and redraws each
 * bloom layer through renderBoneRecursively.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.BloomRenderUtils;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Base of the ability render layers: passes on only the bones its supplier names, and holds the lookups and the
 * guarded render step the layers share.
 */
public abstract class FastBaseThematicRenderLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * Matched against ThematicAbility.getId() in getAbility, and named in the error log when a
     * render step fails.
     */
    protected final String abilityID;
    /**
     * Asked for its list on every renderForBone call rather than once, so the list in force is
     * whatever the supplier returns at that moment.
     */
    private final Supplier<List<String>> bones;

    protected FastBaseThematicRenderLayer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityID,
                                          @NotNull Supplier<List<String>> bones) {
        super(renderer);
        this.abilityID = abilityID;
        this.bones = bones;
    }

    @Override
    public void renderForBone(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType,
                              class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight,
                              int packedOverlay) {
        // A null bone, or one whose name the list does not hold, is skipped before any subclass
        // code runs; a supplier returning an empty list therefore draws nothing.
        if (bone == null || !bones.get().contains(bone.getName())) return;
        renderFiltered(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight,
                packedOverlay);
    }

    protected abstract void renderFiltered(@NotNull class_4587 poseStack, @Nullable T animatable,
                                           @Nullable GeoBone bone, @Nullable class_1921 renderType,
                                           @Nullable class_4597 bufferSource, @Nullable class_4588 buffer,
                                           float partialTick, int packedLight, int packedOverlay);

    /** The living entity the armor renderer is drawing, or null. */
    protected @Nullable class_1309 getCurrentLivingEntity() {
        // Only an armor renderer reports the entity it is drawing; with any other renderer, or a
        // current entity that is not a class_1309, the result is null.
        if (getRenderer() instanceof GeoArmorRenderer<?> armorRenderer
                && armorRenderer.getCurrentEntity() instanceof class_1309 living) {
            return living;
        }
        return null;
    }

    protected @Nullable ThematicArmor getArmor(class_1309 entity) {
        return AbilityUtils.getArmor(entity);
    }

    /** The armor's ability with this layer's id, or null when the armor does not carry it. */
    protected @Nullable ThematicAbility getAbility(ThematicArmor armor) {
        // Returns the first ability whose id matches, so when two abilities share an id the later
        // one is never returned.
        for (ThematicAbility ability : armor.getAbilities()) {
            if (abilityID.equals(ability.getId())) return ability;
        }
        return null;
    }

    protected @Nullable BakedGeoModel getBakedModel(String path) {
        // Looks the model up in GeckoLib's baked-model cache under the thematic namespace; the
        // result is null when nothing is cached at that path.
        return GeckoLibCache.getBakedModels().get(class_2960.method_43902("thematic", path));
    }

    protected Optional<GeoBone> getBone(BakedGeoModel model, String name) {
        return model.getBone(name);
    }

    /** Runs the render step; a failure is logged and the pose stack is popped back to its depth before the step. */
    protected void executeWithErrorHandling(class_4587 poseStack, class_1921 renderType, class_4597 bufferSource,
                                            Runnable render) {
        // The depth is recorded before the step so pushes a failing render leaves open can be
        // undone; for example, a step that pushed twice and then threw leaves the depth two
        // higher, and the loop pops twice. Without this, later layers and bones would draw under a
        // stray transform. Only RuntimeException is caught.
        int depth = poseStack.depth();
        try {
            render.run();
        } catch (RuntimeException e) {
            Thematic.LOGGER.error("Render layer for ability '{}' failed with render type {}", abilityID, renderType, e);
            while (poseStack.depth() > depth) poseStack.method_22909();
        }
    }

    /** Draws the bone and its children again with the given render type, white at the given alpha. */
    protected void renderBoneRecursively(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType,
                                         class_4597 bufferSource, float partialTick, int light, float alpha) {
        // Takes the buffer for the render type passed in rather than the caller's buffer, so each
        // bloom pass writes to the buffer matching its own layer.
        class_4588 buffer = bufferSource.getBuffer(renderType);
        // Colour is fixed at white (1, 1, 1), so only the alpha from the bloom pass varies. True
        // is passed as GeckoLib's re-render flag.
        getRenderer().renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, true,
                partialTick, light, GeoArmorRenderer.DEFAULT_OVERLAY, 1.0f, 1.0f, 1.0f, alpha);
    }

    /**
     * Draws the bone once per bloom layer with the armor's own texture.
     */
    protected void renderGlow(class_4587 poseStack, T animatable, GeoBone bone, ThematicArmor armor, class_1921 renderType,
                              class_4597 bufferSource, float partialTick, float red, float green, float blue) {
        // The texture path is built the same way as ThematicArmorRenderer's texture, from the
        // armor id. Each bloom layer is drawn by renderBoneRecursively inside the error guard, so
        // a failed pass restores the pose stack.
        executeWithErrorHandling(poseStack, renderType, bufferSource, () ->
                BloomRenderUtils.renderBloomEffect(poseStack, animatable, bone, "textures/armor/" + armor.getId() + ".png",
                        bufferSource, BloomRenderUtils.DEFAULT_BLOOM_LAYERS, partialTick, red, green, blue,
                        (matrixStack, anim, bloomBone, bloomRenderLayer, bloomBufferProvider, bloomBuffer,
                         bloomTick, lightLevel, r, g, b, alpha) -> renderBoneRecursively(matrixStack, anim,
                                bloomBone, bloomRenderLayer, bloomBufferProvider, bloomTick, lightLevel, alpha)));
    }

    /**
     * Resolves the texture in the thematic namespace, as the model and texture lookups in this
     * class do.
     */
    protected class_1921 createBeaconBeamLayer(String texture) {
        return class_1921.method_23592(class_2960.method_43902("thematic", texture), true);
    }
}
