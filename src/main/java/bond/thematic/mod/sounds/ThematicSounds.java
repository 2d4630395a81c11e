/*
 * Extends class_3417, so its static members and the three added here are reached through one
 * class; method_47908 builds each added event from a "thematic" identifier.
 */
package bond.thematic.mod.sounds;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * The vanilla sound events plus the mod's own.
 */
public class ThematicSounds extends class_3417 {
    public static final class_3414 CANARY_CRY = class_3414.method_47908(new class_2960("thematic", "canary_cry"));
    public static final class_3414 FROST_BREATH = class_3414.method_47908(new class_2960("thematic", "frost_breath"));
    public static final class_3414 LOIS_SCREAM = class_3414.method_47908(new class_2960("thematic", "lois_scream"));
}
