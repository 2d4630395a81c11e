/*
 * Registers a HUD render callback that draws the given ability's overlay each frame while that
 * ability is active for the local player.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_310;

/** Client side of Yellow Detective Work: its overlay over the HUD while active. */
@Environment(EnvType.CLIENT)
public final class ClientCanaryWork {
    private ClientCanaryWork() {
    }

    public static void localEvents(YellowDetectiveWorkAbility ability) {
        // Each call registers another listener, so calling this twice for one ability draws its
        // overlay twice per frame.
        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_310 client = class_310.method_1551();
            // There is no player when the client or its player field is null, and then nothing is
            // drawn.
            class_1657 player = client == null ? null : client.field_1724;
            if (player != null && AbilityUtils.isActive(player, ability.getId())) {
                // Passes the ability's icon and two sizes read from the draw context to the
                // overlay renderer.
                ability.renderOverlay(context, ability.getIcon(), context.method_51421(), context.method_51443());
            }
        });
    }
}
