/*
 * Applies a status effect to everything AbilityUtils reports in range of a source entity,
 * optionally marking the area with particles; it acts only when the source's world is a
 * class_3218.
 */
package bond.thematic.api.util;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2394;
import net.minecraft.class_3218;

public final class CommonUtils {
    /**
     * Gives every target in range the effect, showing the area with count particles when asked.
     */
    public static void summonAoE(class_1309 source, class_2394 particle, int amplifier, int count, float range, boolean showParticles, class_1291 effect, int duration) {
        // In any other world the method returns at once, with no particles and no effects.
        if (!(source.method_37908() instanceof class_3218 world)) return;
        if (showParticles) {
            // The horizontal spread is half the range and the vertical spread is fixed at 0.5,
            // with speed 0; for example, range 6 spreads particles 3 each way on both horizontal
            // axes.
            world.method_14199(particle, source.method_23317(), source.method_23318(), source.method_23321(), count, range / 2, 0.5, range / 2, 0);
        }
        for (class_1309 target : AbilityUtils.aoeTargets(source, range)) {
            // Each target gets its own new effect instance built from the same effect, duration
            // and amplifier.
            target.method_6092(new class_1293(effect, duration, amplifier));
        }
    }
}
