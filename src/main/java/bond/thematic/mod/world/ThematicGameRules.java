package bond.thematic.mod.world;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1928;

/**
 * The mod's game rules: armor stand style cycle period and the defense debuffs against hostile and
 * other attackers.
 */
public class ThematicGameRules {
    /**
     * Period in ticks, default 100. The stand test sees the style flip every 100 ticks.
     */
    public static final class_1928.class_4313<class_1928.class_4310> CYCLE_TIME =
            GameRuleRegistry.register("thematicCycleTime", class_1928.class_5198.field_24100, GameRuleFactory.createIntRule(100));
    /**
     * Both debuff rules default to 1.0 and share the same category as the cycle rule.
     */
    public static final class_1928.class_4313<DoubleRule> HOSTILE_DEBUF =
            GameRuleRegistry.register("thematicHostileDebuf", class_1928.class_5198.field_24100, GameRuleFactory.createDoubleRule(1.0));
    public static final class_1928.class_4313<DoubleRule> FRIENDLY_DEBUF =
            GameRuleRegistry.register("thematicFriendlyDebuf", class_1928.class_5198.field_24100, GameRuleFactory.createDoubleRule(1.0));

    /**
     * Loading this class registers the rules; init is called once from the mod's start.
     */
    public static void init() {
    }
}
