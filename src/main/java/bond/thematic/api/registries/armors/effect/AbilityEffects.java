/*
 * Ready-made effects an ability applies to an entity it hits, each given both the target and the
 * source; AbilityUtils.shootParticle runs them on every target it damages.
 */
package bond.thematic.api.registries.armors.effect;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;

/**
 * Effects an ability lays on the entities it hits.
 */
public final class AbilityEffects {
    public interface AbilityEffect {
        void effect(class_1309 target, class_1309 source);
    }

    /**
     * Knocks the target away from the source and a little up.
     */
    public static final AbilityEffect PUSH_EFFECT = (target, source) -> {
        // Subtracting the target's own height leaves a purely horizontal vector before
        // normalising; a target standing exactly at the source's x and z normalises to zero and
        // gets only the lift.
        class_243 away = target.method_19538().method_1023(source.method_23317(), target.method_23318(), source.method_23321()).method_1029();
        // A unit-length push plus 0.3 upward is added to the current velocity; for example, a
        // target due east of the source gains +1 x and +0.3 y.
        target.method_18799(target.method_18798().method_1031(away.field_1352, 0.3, away.field_1350));
        target.field_6007 = true;
        target.field_6037 = true;
    };
    public static final AbilityEffect GENERIC_EFFECT = (target, source) -> target.method_6092(new class_1293(class_1294.field_5911, 40, 0));
    public static final AbilityEffect FROZEN_EFFECT = (target, source) -> target.method_6092(new class_1293(class_1294.field_5909, 60, 2));
}
