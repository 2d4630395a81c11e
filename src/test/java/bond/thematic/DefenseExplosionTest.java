/*
 * Checks how armor defense, the two debuff game rules and active abilities change damage taken,
 * and that the hit and player damage callbacks fire. It also checks what
 * IThematicExplosion.createExplosion damages, breaks and sets off. hit returns the health actually
 * lost from one damage call. count tallies one block kind in a 7×7×7 box. BOOM uses only the
 * interface defaults.
 */
package bond.thematic;

import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.ability.AbilityEvents;
import bond.thematic.api.ability.IThematicExplosion;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.mod.world.ThematicGameRules;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class DefenseExplosionTest {
    private static final IThematicExplosion BOOM = new IThematicExplosion() {};

    private static float hit(class_1309 victim, class_1282 source, float amount) {
        float before = victim.method_6032();
        victim.method_5643(source, amount);
        return before - victim.method_6032();
    }

    /**
     * The box spans x ± 3, z ± 3 and y 61 to 67, so a full 7×7 layer counts 49.
     */
    private static int count(class_1937 world, int x, int z, class_2248 block) {
        int n = 0;
        for (int dx = -3; dx <= 3; dx++) for (int y = 61; y <= 67; y++) for (int dz = -3; dz <= 3; dz++)
            if (world.method_8320(new class_2338(x + dx, y, z + dz)).method_26204() == block) n++;
        return n;
    }

    @Test
    void armorDefenseDividesAPlayersDamage() {
        Game game = new Game();
        class_3222 player = game.player("superman", 30, 30);
        // A superman wearer takes 5 of a player's 10, which is 10 divided by defense 2.
        assertEquals(5, hit(player, game.world.method_48963().method_48802(game.player(null, 31, 30)), 10), 1e-4);
    }

    @Test
    void aTrueHitListenerReportsFalseAndTheModHearsPlayerDamage() {
        Game game = new Game();
        class_3222 player = game.player("superman", 30, 30);
        class_1308 mob = game.mob(32, 30);
        List<Float> heard = new ArrayList<>();
        PlayerDamageCallback.EVENT.register((armor, stack, victim, source, amount) -> { if (victim == player) heard.add(amount); });
        // A listener returning true for the mob makes the hit report false, while health still
        // drops by 4, from 20 to 16.
        HitEntityCallback.EVENT.register((attacker, victim, source, amount) -> victim == mob);
        assertFalse(mob.method_5643(game.world.method_48963().method_48802(player), 4));
        assertEquals(16, mob.method_6032());
        // The player damage callback hears the requested 4, not the reduced amount.
        assertTrue(player.method_5643(game.world.method_48963().method_48812(mob), 4));
        assertEquals(List.of(4f), heard);
    }

    @Test
    void solarAbsorptionMakesAnAttackExplodeAtTheTarget() {
        Game game = new Game();
        class_3222 player = game.player("superman", 30, 30);
        class_1308 mob = game.mob(30, 33);
        // One attack lands before the ability and one after; the mob ends at 14, the attacker
        // stays at 20, and exactly one sound plays.
        player.method_7324(mob);
        AbilityEvents.handleKey(player, "solar_absorption", true);
        player.method_7324(mob);
        assertEquals(14, mob.method_6032());
        assertEquals(20, player.method_6032());
        assertEquals(1, game.world.sounds.size());
    }

    @Test
    void defenseDependsOnTheSourceTheRulesAndActiveAbilities() {
        Game game = new Game();
        class_8109 sources = game.world.method_48963();
        class_3222 player = game.player("superman", 30, 30);
        class_1308 mob = game.mob(32, 30);
        ((DoubleRule) game.world.method_8450().method_20746(ThematicGameRules.HOSTILE_DEBUF)).set(1.5);
        ((DoubleRule) game.world.method_8450().method_20746(ThematicGameRules.FRIENDLY_DEBUF)).set(4);
        // With hostile debuff 1.5, mob melee of 9 becomes 9 / (2 × 1.5) = 3.
        assertEquals(3, hit(player, sources.method_48812(mob), 9), 1e-4);
        // A source with no attacker loses 8 / (2 × 4) = 1, so it takes the friendly debuff of 4.
        assertEquals(1, hit(player, sources.method_48827(), 8), 1e-4);
        // These two mob sources lose 4 / 2 = 2, which is defense without any debuff.
        assertEquals(2, hit(player, sources.method_48819(game.mob(40, 40), mob), 4), 1e-4);
        assertEquals(2, hit(player, new class_1282(class_8111.field_42320, mob, mob), 4), 1e-4);
        AbilityEvents.handleKey(player, "solar_absorption", true);
        // Solar absorption makes defense 2.3, and 6.9 / (2.3 × 1.5) = 2.
        assertEquals(2, hit(player, sources.method_48812(mob), 6.9f), 1e-4);
        // Wolverine, no armor, and a mob wearing superman armor each take the full 4.
        assertEquals(4, hit(game.player("wolverine", 20, 20), sources.method_48812(mob), 4), 1e-4);
        assertEquals(4, hit(game.player(null, 20, 20), sources.method_48812(mob), 4), 1e-4);
        mob.method_5673(class_1304.field_6174, ArmorRegistry.getArmor("superman").method_7854());
        assertEquals(4, hit(mob, sources.method_48802(player), 4), 1e-4);
    }

    @Test
    void explosionHitsBreaksAndBurnsOnlyWhereAllowed() {
        Game game = new Game();
        class_3222 owner = game.player("superman", 30, 30), mate = game.player(null, 20.5, 21.5);
        owner.team = mate.team = "t";
        class_1308 mob = game.mob(20.5, 20.5), near = game.mob(2.5, 2.5);
        for (int x = 17; x <= 23; x++) for (int z = 17; z <= 23; z++) game.world.method_8501(new class_2338(x, 62, z), class_2246.field_9987.method_9564());
        // Expected result: mob 20 → 15 with method_20802 at 40, and the teammate untouched. All 49
        // laid blocks, 42 field_10340 and 5 field_10036 are in the box, with 16 particles and one
        // sound.
        BOOM.createExplosion(game.world, owner, new class_2338(20, 64, 20), 3, 3, true, 40, true, true, true, 2);
        assertEquals(List.of(15f, 40, 20f), List.of(mob.method_6032(), mob.method_20802(), mate.method_6032()));
        assertEquals(List.of(49, 42, 5), List.of(count(game.world, 20, 20, class_2246.field_9987),
                count(game.world, 20, 20, class_2246.field_10340), count(game.world, 20, 20, class_2246.field_10036)));
        assertEquals(List.of(16, 1), List.of(game.world.particles.size(), game.world.sounds.size()));

        // the crater is centred on the block: the row at ground level breaks 2 blocks each way
        for (int i = 0; i < 100; i++) BOOM.createExplosion(game.world, owner, new class_2338(30, 64, -30), 0, 2.5f, false, 0, true, false, false, 0);
        // Block 30 is centred at 30.5, so centres 28.5 and 32.5 lie 2 away (inside 2.5), while
        // 27.5 and 33.5 lie 3 away.
        assertEquals(List.of(false, true, true, false), IntStream.of(27, 28, 32, 33).mapToObj(x -> game.world.method_8320(new class_2338(x, 63, -30)).method_26215()).toList());

        // spawn protection; shockwave damage needs its flag and an amount
        BOOM.createExplosion(game.world, owner, new class_2338(2, 64, 2), 3, 3, true, 40, true, true, false, 2);
        BOOM.createExplosion(game.world, owner, new class_2338(2, 64, 2), 3, 3, true, 40, true, true, true, 0);
        // Near spawn, the mob loses 3 per blast (20 → 14), and all 49 field_10340 blocks remain.
        assertEquals(14, near.method_6032());
        assertEquals(49, count(game.world, 2, 2, class_2246.field_10340));

        // no owner: all in the box; client: nothing
        BOOM.createExplosion(game.world, null, new class_2338(20, 64, 20), 3, 3, false, 0, false, false, false, 0);
        // The ownerless blast hits mob and teammate alike: 15 → 12 and 20 → 17.
        assertEquals(List.of(12f, 17f), List.of(mob.method_6032(), mate.method_6032()));
        class_1937 client = new class_1937(true, class_1937.field_25179);
        BOOM.createExplosion(client, null, new class_2338(20, 64, 20), 3, 3, true, 40, true, true, true, 2);
        // The client world gets no sound even with every flag set.
        assertTrue(client.sounds.isEmpty());
    }
}
