/*
 * Draws a gold glow on one armor bone of a player whose armor carries the Gift of the Gods
 * ability. The ability reports an effected part index, and only the bone at that index in PARTS
 * glows. The checks rerun for every bone, so a changed index moves the glow to the new bone.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.abilities.GiftOfTheGodsAbility;

import java.util.List;

import net.minecraft.class_1657;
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
 * Glow on the armor part that Gift of the Gods blessed while it is active: effected part 0 speed on the head,
 * 1 strength on the body, 2 resistance on the legs.
 */
public class GiftOfTheGodsRenderLayer<T extends GeoAnimatable> extends FastBaseThematicRenderLayer<T> {
    /**
     * Order matters because it is indexed by getEffectedPart. The same list also serves as the
     * base class's bone filter.
     */
    private static final List<String> PARTS = List.of("armorHead", "armorBody", "armorLegs");

    public GiftOfTheGodsRenderLayer(@NotNull GeoRenderer<T> renderer, @NotNull String abilityID) {
        super(renderer, abilityID, () -> PARTS);
    }

    @Override
    protected void renderFiltered(@NotNull class_4587 poseStack, @Nullable T animatable, @Nullable GeoBone bone,
                                  @Nullable class_1921 renderType, @Nullable class_4597 bufferSource,
                                  @Nullable class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        if (animatable == null || bone == null || renderType == null || bufferSource == null) return;
        // Only player entities are considered, since the effected part is asked of a class_1657.
        if (!(getCurrentLivingEntity() instanceof class_1657 player)) return;
        ThematicArmor armor = getArmor(player);
        if (armor == null || !(getAbility(armor) instanceof GiftOfTheGodsAbility gift)) return;

        int part = gift.getEffectedPart(player);
        // An index outside 0 to 2, such as -1, draws nothing; part 1 glows only when the current
        // bone is armorBody.
        if (part < 0 || part >= PARTS.size() || !PARTS.get(part).equals(bone.getName())) return;

        renderGlow(poseStack, animatable, bone, armor, renderType, bufferSource, partialTick, 1.0f, 0.85f, 0.3f);
    }
}
