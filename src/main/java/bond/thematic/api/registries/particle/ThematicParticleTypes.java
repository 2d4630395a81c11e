/*
 * Extends the vanilla particle-type holder so the vanilla types and the four mod types, each built
 * with false, are reached through one class.
 */
package bond.thematic.api.registries.particle;

import net.minecraft.class_2398;
import net.minecraft.class_2400;

/**
 * The vanilla particle types plus the mod's own.
 */
public class ThematicParticleTypes extends class_2398 {
    public static final class_2400 CRY = new class_2400(false);
    public static final class_2400 FREEZE_PARTICLE = new class_2400(false);
    public static final class_2400 SHOCK_PARTICLE = new class_2400(false);
    public static final class_2400 SHOCK_PARTICLE_2 = new class_2400(false);
}
