package bond.thematic.api.registries.armors.stat;

/**
 * One armor stat, named as in the armor data files.
 */
public record Stat(String id) {
}
