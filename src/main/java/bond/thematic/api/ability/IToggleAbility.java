package bond.thematic.api.ability;

/**
 * Marks an ability whose key switches it on and off.
 */
public interface IToggleAbility {
}
