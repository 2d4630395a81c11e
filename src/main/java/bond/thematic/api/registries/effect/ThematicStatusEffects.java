/*
 * Extends the vanilla status-effect holder so its constants and the four new effects are reachable
 * through one class. The new effects share one category and differ only by colour.
 */
package bond.thematic.api.registries.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_4081;

/**
 * The vanilla status effects plus the mod's own.
 */
public class ThematicStatusEffects extends class_1294 {
    public static final class_1291 FLASHED = new class_1291(class_4081.field_18272, 0xFFFFFF);
    public static final class_1291 SHOCK = new class_1291(class_4081.field_18272, 0x7DF9FF);
    public static final class_1291 STUN = new class_1291(class_4081.field_18272, 0xFFD700);
    public static final class_1291 SUFFOCATE = new class_1291(class_4081.field_18272, 0x4B0082);
}
