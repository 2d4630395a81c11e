/*
 * The bars a BarComponent can select and hold suppliers for.
 */
package bond.thematic.api.registries.data.bars;

public enum BarType {
    SPEED, FROST_BREATH
}
