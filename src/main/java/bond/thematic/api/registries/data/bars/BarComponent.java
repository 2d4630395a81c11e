/*
 * Holds suppliers for each bar's value and bounds rather than the numbers, so a reader gets
 * current figures each time it calls them. The selected bar starts as SPEED and the text starts as
 * null.
 */
package bond.thematic.api.registries.data.bars;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_3545;

/**
 * The client's bars: which one is shown, its value and bounds, and the text beside it.
 */
public class BarComponent {
    /**
     * Keyed by BarType; setting a supplier for a type that already has one replaces it.
     */
    private final Map<BarType, Supplier<Integer>> values = new EnumMap<>(BarType.class);
    private final Map<BarType, Supplier<class_3545<Integer, Integer>>> bounds = new EnumMap<>(BarType.class);
    private BarType selected = BarType.SPEED;
    private class_2561 text;

    public void setBarValueSupplier(BarType type, Supplier<Integer> value) {
        values.put(type, value);
    }

    public void setBarBoundsSupplier(BarType type, Supplier<class_3545<Integer, Integer>> bound) {
        bounds.put(type, bound);
    }

    public void setText(class_2561 text) {
        this.text = text;
    }

    public BarType getCurrentlySelectedBar() {
        return selected;
    }

    public void setCurrentlySelectedBar(BarType type) {
        selected = type;
    }
}
