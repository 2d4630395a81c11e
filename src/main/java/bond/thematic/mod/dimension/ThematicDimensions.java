/*
 * Holds one static key, namespace "thematic" and path "speed_force", which tests pass to
 * createWorld to build that world.
 */
package bond.thematic.mod.dimension;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ThematicDimensions {
    public static final class_5321<class_1937> SPEED_FORCE = class_5321.method_29179(class_7924.field_41223, new class_2960("thematic", "speed_force"));
}
