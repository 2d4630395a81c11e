package bond.thematic.api.registries.data.ability;

import net.minecraft.class_1299;

/**
 * The form a shape-shifter has taken, if any.
 */
public class ShapeShiftComponent {
    /**
     * Null means no form has been taken.
     */
    private class_1299<?> captured;

    public boolean isCaptured() {
        return captured != null;
    }

    public void clearCapture() {
        captured = null;
    }
}
