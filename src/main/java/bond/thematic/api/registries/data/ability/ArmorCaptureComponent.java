package bond.thematic.api.registries.data.ability;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

/**
 * Puts another armor in the entity's chest slot for a number of ticks, then gives back its own.
 */
public class ArmorCaptureComponent {
    private final class_1297 owner;
    private class_1799 ownStack;
    private int ticksLeft;

    public ArmorCaptureComponent(class_1297 owner) {
        this.owner = owner;
    }

    /**
     * Refused while a capture runs, for no duration, or for an entity that wears no armor.
     */
    public boolean createCapture(class_1799 stack, float scale, int duration) {
        // A non-null ownStack means a capture is running. A second capture is refused until tick
        // gives the armor back.
        if (ownStack != null || duration <= 0 || !(owner instanceof class_1309 living)) return false;
        // Saved before the swap so tick can put it back.
        ownStack = living.method_6118(class_1304.field_6174);
        ticksLeft = duration;
        living.method_5673(class_1304.field_6174, stack);
        return true;
    }

    public void tick() {
        // Counts down only during a capture. With duration 3, the swap back happens on the third
        // tick. The cast holds because createCapture refuses owners that are not living.
        if (ownStack == null || --ticksLeft > 0) return;
        ((class_1309) owner).method_5673(class_1304.field_6174, ownStack);
        ownStack = null;
    }
}
