package bond.thematic.api.compat.pointblank;

import net.minecraft.class_1282;

/**
 * Damage hook for the Point Blank mod; without its own rules the amount passes through unchanged.
 */
public class PointBlankServerCompat {
    public static float adjustDamage(class_1282 source, float amount) {
        // Identity for every source, including zero and negative amounts.
        return amount;
    }
}
