/*
 * Adds a toggled ability that, while switched on, keeps applying a status effect to its wearer,
 * and that can draw a full-screen texture overlay. shouldTick and getTickInterval decide when
 * onTick runs. onTick first does the parent's tick work and then applies the effect. Each tick
 * method reads the active state through AbilityUtils by this ability's id, so all three agree on
 * one flag. Client-side event handling is passed to ClientCanaryWork along with this instance.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.jetbrains.annotations.NotNull;

public class YellowDetectiveWorkAbility extends ThematicAbility implements ITickableAbility, IToggleAbility {

    public YellowDetectiveWorkAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored, so every instance is built as TOGGLE.
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking goes on after the ability is switched off for as long as a cooldown remains, so
        // the parent tick still runs in that time. It is skipped whenever field_9236 of
        // method_37908() is true.
        return (AbilityUtils.isActive(player, this.getId()) || getCooldown(player) > 0) && !player.method_37908().field_9236;
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        // Ticks run more often while active (interval 10) than while only cooling down (interval
        // 20).
        return AbilityUtils.isActive(player, this.getId()) ? 10 : 20;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // The parent tick runs on every call, before the active check and whether or not the
        // effect is applied.
        super.tick(playerEntity, armorStack, tickCooldown);
        if (AbilityUtils.isActive(playerEntity, this.getId())) {
            // The effect is reapplied on each call while active, so it keeps being renewed until
            // the toggle is switched off.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_38092, 30, 0, false, false, false));
        }
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        ClientCanaryWork.localEvents(this);
    }

    @Override
    public void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight) {
        // Depth testing and depth writes are off during the draw, so the texture lies over
        // whatever was already drawn. Blending lets its transparent parts show through.
        RenderSystem.enableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);

        context.method_25291(texture, 0, 0, -90, 0.0F, 0.0F, scaledWidth, scaledHeight, scaledWidth, scaledHeight);
        // Depth and blend state are restored after the draw, so rendering that follows is not
        // affected by this overlay.
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.defaultBlendFunc();
    }


    public class_2960 getIcon() {
        return class_2960.method_43902("thematic", "textures/gui/canary_work.png");
    }
}
