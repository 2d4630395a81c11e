/*
 * Checks rules the mod applies to armor stands, to commands inside SPEED_FORCE, and to lightning
 * shards in a chest inventory, all run on the Game harness. stand spawns a stand centred on a
 * block at y 64. chest reports the chest item id, with * when shiny. run dispatches "/ping" from a
 * source with the given entity and level and returns the manager's result.
 */
package bond.thematic;

import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.mod.dimension.ThematicDimensions;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.context.CommandContextBuilder;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class ArmorStandCommandShardTest {
    static class_1531 stand(class_1937 world, int x, int z) {
        // Each stand gets a new entity type built from class_1531::new; the +0.5 centres it on
        // block x, z.
        class_1531 stand = new class_1531(new class_1299<class_1531>(class_1531::new, 0.5f, 1.975f), world);
        stand.method_5808(x + 0.5, 64, z + 0.5, 0, 0);
        world.method_8649(stand);
        return stand;
    }

    static String chest(class_1531 stand) {
        class_1799 stack = stand.method_6118(class_1304.field_6174);
        // The cast is unchecked, so the chest slot must hold a ThematicArmor item.
        return ((ThematicArmor) stack.method_7909()).getId() + (ThematicArmor.isShiny(stack) ? "*" : "");
    }

    static int run(class_2170 manager, class_1297 entity, int level) {
        // The text keeps its leading slash; -1 is the result the speed force test expects for a
        // refused run.
        return manager.method_9249(new ParseResults<>(new CommandContextBuilder<>(new class_2168(entity, level))), "/ping");
    }

    @Test
    void armorStandRefusesPlayersWhoMayNotGrief() {
        Game game = new Game();
        class_3222 plain = game.player(null, 2, 2), op = game.player(null, 3, 3);
        // At permission level 2, op may interact with and destroy the stand near the origin; plain
        // gets field_5814, and its attack leaves the stand alive.
        op.permissionLevel = 2;
        class_1531 stand = stand(game.world, 0, 0);
        assertEquals(class_1269.field_5814, stand.method_5664(plain, plain.method_19538(), class_1268.field_5808));
        assertFalse(stand.method_5698(plain));
        plain.method_7324(stand);
        assertTrue(stand.method_5805());
        assertEquals(class_1269.field_5812, stand.method_5664(op, op.method_19538(), class_1268.field_5808));
        assertTrue(stand.method_5698(op));
        op.method_7324(stand);
        assertFalse(stand.method_5805());
        // A stand at 16, -16 still refuses plain, while one at 17, 0 accepts both interaction and
        // damage.
        assertEquals(class_1269.field_5814, stand(game.world, 16, -16).method_5664(plain, plain.method_19538(), class_1268.field_5808));
        class_1531 far = stand(game.world, 17, 0);
        assertEquals(class_1269.field_5812, far.method_5664(plain, plain.method_19538(), class_1268.field_5808));
        assertTrue(far.method_5643(plain.method_48923().method_48802(plain), 1));
    }

    @Test
    void armorStandDamageRules() {
        Game game = new Game();
        class_3222 op = game.player(null, 2, 2);
        op.permissionLevel = 4;
        class_1531 stand = stand(game.world, 0, 0);
        // Damage from method_48819 with op, and from a field_42331 source, are refused; only
        // method_48830 damage destroys the stand.
        class_1308 arrow = game.mob(1, 1);
        assertFalse(stand.method_5643(game.world.method_48963().method_48819(arrow, op), 1));
        assertFalse(stand.method_5643(new class_1282(class_8111.field_42331, op, op), 1));
        assertTrue(stand.method_5805());
        assertTrue(stand.method_5643(game.world.method_48963().method_48830(), 1));
        assertFalse(stand.method_5805());
    }

    @Test
    void armorStandOverMarkerCyclesHulkStylesKeepingShine() {
        Game game = new Game();
        // The block two below the stand at 0, 0 makes it cycle; the stand at 10, 0 has no such
        // block and keeps plain hulk.
        game.world.method_8501(new class_2338(0, 62, 0), class_2246.field_16540.method_9564());
        class_1531 stand = stand(game.world, 0, 0), off = stand(game.world, 10, 0);
        ThematicArmor hulk = ArmorRegistry.getArmor("hulk");
        class_1799 shiny = hulk.method_7854();
        hulk.makeShiny(shiny);
        stand.method_5673(class_1304.field_6174, shiny);
        off.method_5673(class_1304.field_6174, hulk.method_7854());
        // With CYCLE_TIME at 100, the style flips on each 100th tick, so ticks 99, 199, 299 and
        // 399 show hulk*, maestro*, hulk*, maestro*, and the shine is kept.
        for (int cycle = 0; cycle < 4; cycle++) {
            game.tick(99);
            assertEquals(cycle % 2 == 0 ? "hulk*" : "maestro*", chest(stand));
            game.tick(1);
        }
        assertEquals("hulk", chest(off));

        // On a client world, time 99 plus one tick leaves hulk, so cycling is expected only on the
        // server.
        class_1937 client = new class_1937(true, class_1937.field_25179);
        client.method_8501(new class_2338(0, 62, 0), class_2246.field_16540.method_9564());
        class_1531 shown = stand(client, 0, 0);
        shown.method_5673(class_1304.field_6174, hulk.method_7854());
        client.setTime(99);
        client.tick();
        assertEquals("hulk", chest(shown));
    }

    @Test
    void speedForceRefusesCommandsBelowLevelFour() {
        Game game = new Game();
        class_2170 manager = game.server.method_3734();
        // Each run returns ten times the new count, so 10, 20 and 30 show which calls actually
        // executed.
        int[] runs = {0};
        manager.register("ping", source -> ++runs[0] * 10);
        class_3222 inForce = new class_3222(game.server.createWorld(ThematicDimensions.SPEED_FORCE), "runner");
        // In SPEED_FORCE, level 0 gets -1 and ping never runs; level 4 runs, and so do a level 0
        // player elsewhere and a null entity.
        assertEquals(-1, run(manager, inForce, 0));
        assertEquals(0, runs[0]);
        inForce.permissionLevel = 4;
        assertEquals(10, run(manager, inForce, 4));
        assertEquals(20, run(manager, game.player(null, 0, 0), 0));
        assertEquals(30, run(manager, null, 0));
    }

    @Test
    void lightningShardsInAClosedEnderChestWarnThenVanish() {
        Game game = new Game();
        class_3222 player = game.player(null, 0, 0);
        class_1792 shard = ItemRegistry.getItem(new class_2960("thematic", "lightning_shard"));
        class_1730 chest = new class_1730();
        // Shards go in slots 0, 3 and 4; the method_5432 call is expected to warn once per shard
        // with a message, an action bar, a shock particle and a sound.
        chest.method_5447(0, new class_1799(shard));
        chest.method_5447(3, new class_1799(shard));
        chest.method_5447(4, new class_1799(shard));
        chest.method_5432(player);
        assertEquals(3, player.messages.size());
        assertEquals(3, player.actionBar.size());
        assertEquals(3, game.world.particles.stream().filter(p -> p.effect() == ThematicParticleTypes.SHOCK_PARTICLE).count());
        assertEquals(3, game.world.sounds.size());
        // All three shards survive tick 599; the shard moved from slot 4 to 5 survives tick 600
        // while slots 0 and 3 empty.
        game.tick(599);
        for (int slot : new int[] {0, 3, 4}) assertSame(shard, chest.method_5438(slot).method_7909());
        chest.method_5447(5, chest.method_5441(4));
        game.tick(1);
        assertTrue(chest.method_5438(0).method_7960() && chest.method_5438(3).method_7960());
        assertSame(shard, chest.method_5438(5).method_7909());
    }
}
