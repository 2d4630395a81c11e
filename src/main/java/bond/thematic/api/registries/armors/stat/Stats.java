/*
 * Shared Stat constants whose ids match the armor data files.
 */
package bond.thematic.api.registries.armors.stat;

public final class Stats {
    public static final Stat ATTACK = new Stat("attack");
    public static final Stat DEFENSE = new Stat("defense");
    public static final Stat UTILITY = new Stat("utility");
}
