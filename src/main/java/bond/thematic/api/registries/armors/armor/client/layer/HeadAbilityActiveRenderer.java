/*
 * Glows the armorHead bone of a living entity while two conditions hold: its armor carries this
 * layer's ability, and that ability's id is in the entity's active set.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Glow on the armor's head while the layer's ability is active.
 */
public class HeadAbilityActiveRenderer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {
    /**
     * Also the only entry in the base-class filter list, so renderFiltered is never reached for
     * any other bone.
     */
    private static final String ARMOR_HEAD = "armorHead";

    public HeadAbilityActiveRenderer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityID) {
        super(renderer, abilityID, () -> List.of(ARMOR_HEAD));
    }

    @Override
    protected void renderFiltered(@NotNull class_4587 poseStack, @Nullable T animatable, @Nullable GeoBone bone,
                                  @Nullable class_1921 renderType, @Nullable class_4597 bufferSource,
                                  @Nullable class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        if (animatable == null || bone == null || renderType == null || bufferSource == null) return;
        class_1309 living = getCurrentLivingEntity();
        if (living == null) return;
        ThematicArmor armor = getArmor(living);
        // Carrying the ability and having it active are checked separately, because the active set
        // read by AbilityUtils.isActive is keyed only by ability id, not by armor.
        if (armor == null || getAbility(armor) == null) return;
        if (!AbilityUtils.isActive(living, abilityID)) return;

        // The tint 1.0, 0.9, 0.5 is a paler gold than the Gift of the Gods layer's 1.0, 0.85, 0.3.
        renderGlow(poseStack, animatable, bone, armor, renderType, bufferSource, partialTick, 1.0f, 0.9f, 0.5f);
    }
}
