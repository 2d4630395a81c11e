/*
 * Tests abilities of the plastic_man, supergirl and ted_kord armors end to end. Each test builds a
 * fresh Game, equips an armor through Game.player, presses ability keys through AbilityEvents and
 * advances the server a set number of ticks. It then checks cooldowns, active flags, effects,
 * positions and world contents. The static helpers tap a key, read the id of the armor that
 * Game.player put on, and read the pending call_superman cooldown kept in the persistent data
 * component.
 */
package bond.thematic;

import static bond.thematic.api.util.AbilityUtils.getCooldown;
import static bond.thematic.api.util.AbilityUtils.isActive;
import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.ability.AbilityEvents;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.ability.AbilityRegistry;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.Thematic;

import java.util.Random;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class ElasticCallSupermanVehicleTest {
    /**
     * A press followed at once by a release, so every ability here is tested as a tap, not a hold.
     */
    static void key(class_3222 player, String id) {
        AbilityEvents.handleKey(player, id, true);
        AbilityEvents.handleKey(player, id, false);
    }

    /**
     * Reads the item in the same slot Game.player fills; the cast throws ClassCastException if
     * that slot holds an item that is not a ThematicArmor.
     */
    static String chest(class_3222 player) {
        return ((ThematicArmor) player.method_6118(class_1304.field_6174).method_7909()).getId();
    }

    /**
     * If the key is missing, the cast gives null and the method call on it throws
     * NullPointerException, so the tests rely on the entry being present, at 0 when nothing is
     * pending.
     */
    static double pending(class_3222 player) {
        return ((class_2489) EntityComponents.PERSISTENT_DATA_COMPONENT.get(player).get("call_superman_cooldown")).method_10697();
    }

    @Test
    void elasticAsphyxiationHoldsTheTargetThenReturnsTheUser() {
        Game game = new Game();
        class_3222 player = game.player("plastic_man", 0.5, 0.5);
        // Pressed before any mob exists, the ability does not become active; the mob is spawned
        // only afterwards, three blocks along z.
        key(player, "elastic_asphyxiation");
        assertFalse(isActive(player, "elastic_asphyxiation"));
        class_1308 mob = game.mob(0.5, 3.5);
        // With shapeshift on, the grab ends shapeshift and puts it on its 200-tick cooldown, and
        // gives the player class_1294.field_5905, for which method_5578 reads 11.
        key(player, "shapeshift");
        key(player, "elastic_asphyxiation");
        assertEquals(11, player.method_6112(class_1294.field_5905).method_5578());
        assertFalse(isActive(player, "shapeshift"));
        assertEquals(200, getCooldown(player, "shapeshift"));
        // Thematic.random is replaced by one whose nextFloat always returns 0.95, so every roll in
        // these three ticks is fixed; it is swapped back right after because the field is shared
        // by later tests.
        Thematic.random = new Random() { @Override public float nextFloat() { return 0.95f; } };
        game.tick(3);
        Thematic.random = new Random();
        // After three ticks the mob is at 17 health and the player is at z 6.5, three blocks past
        // the mob at z 3.5.
        assertEquals(17, mob.method_6032());
        assertEquals(6.5, player.method_23321(), 1e-6);
        assertTrue(isActive(player, "elastic_asphyxiation"));
        // Once mob.method_31472 has run, one tick ends the hold: the 1200-tick cooldown starts,
        // the effect is gone and the player is back at z 0.5.
        mob.method_31472();
        game.tick(1);
        assertEquals(1200, getCooldown(player, "elastic_asphyxiation"));
        assertFalse(isActive(player, "elastic_asphyxiation") || player.method_6059(class_1294.field_5905));
        assertEquals(0.5, player.method_23321(), 1e-6);
    }

    @Test
    void elasticOnslaughtPunchesTheClosestUntilItEndsAndIsBlockedByMalleability() {
        Game game = new Game();
        class_3222 player = game.player("plastic_man", 0.5, 0.5);
        class_1308 mob = game.mob(3.5, 0.5);
        // The first malleability tap blocks onslaught; the second tap clears it, after which
        // onslaught starts.
        key(player, "malleability");
        key(player, "elastic_onslaught");
        assertFalse(isActive(player, "elastic_onslaught"));
        key(player, "malleability");
        key(player, "elastic_onslaught");
        // One tick lands a hit on the mob three blocks along x, taking it from 20 to 18 health,
        // sets field_6252 and turns method_36454 to -90.
        game.tick(1);
        assertEquals(18, mob.method_6032());
        assertTrue(player.field_6252);
        assertEquals(-90, player.method_36454(), 1e-3);
        // After 101 ticks in all, the onslaught has ended with its 300-tick cooldown set, and
        // malleability is off too.
        game.tick(100);
        assertEquals(300, getCooldown(player, "elastic_onslaught"));
        assertFalse(isActive(player, "elastic_onslaught") || isActive(player, "malleability"));
    }

    @Test
    void callSupermanCapturesThePlayerAndHitsTheArea() {
        Game game = new Game();
        class_3222 player = game.player("supergirl", 0.5, 0.5);
        class_1308 mob = game.mob(0.5, 3.5);
        // One tap swaps the armor to superman, gives the mob three blocks away two effects, turns
        // on flight, sets the player's method_18798().field_1351 to 15, plays one sound and stores
        // 2400 as the pending cooldown.
        key(player, "call_superman");
        assertEquals("superman", chest(player));
        assertTrue(mob.method_6059(class_1294.field_38092) && mob.method_6059(class_1294.field_5921));
        assertTrue(isActive(player, "flight"));
        assertEquals(15, player.method_18798().field_1351);
        assertEquals(1, game.world.sounds.size());
        assertEquals(2400, pending(player));
        // After 200 ticks the capture ends: supergirl is back, the pending 2400 becomes the real
        // cooldown and the pending value drops to 0; the cooldown then falls by one per tick, 2399
        // after the next.
        game.tick(200);
        assertEquals("supergirl", chest(player));
        assertEquals(2400, getCooldown(player, "call_superman"));
        assertEquals(0, pending(player));
        game.tick(1);
        assertEquals(2399, getCooldown(player, "call_superman"));
    }

    @Test
    void callSupermanRefusedCaptureUndoesTheRecord() {
        Game game = new Game();
        class_3222 player = game.player("supergirl", 0.5, 0.5);
        class_1308 mob = game.mob(0.5, 3.5);
        // A capture record already on the player makes the call refuse: nothing stays pending, the
        // ability is inactive and the mob gets no effects.
        EntityComponents.ARMOR_CAPTURE.get(player).createCapture(ArmorRegistry.getArmor("supergirl").method_7854(), 1, 50);
        key(player, "call_superman");
        assertEquals(0, pending(player));
        assertFalse(isActive(player, "call_superman"));
        assertTrue(mob.method_6026().isEmpty());
    }

    @Test
    void vehicleIsSummonedRecalledAndUnlinkedWhenDead() {
        Game game = new Game();
        class_3222 player = game.player("ted_kord", 0.5, 0.5);
        ThematicAbility vehicle = AbilityRegistry.get("vehicle");
        key(player, "vehicle");
        // Index 1 is the car, because the player was added to the fresh world first.
        AbstractVehicleEntity car = (AbstractVehicleEntity) game.world.entities.get(1);
        assertEquals(0, vehicle.getCooldown(player));
        assertEquals("Recall Vehicle", vehicle.display(player, false).getString());
        // After the player moves to 10.5 64 10.5, a second tap recalls the car instead of adding
        // one; it ends at x 12.5, two blocks from the player.
        player.method_5808(10.5, 64, 10.5, 0, 0);
        key(player, "vehicle");
        assertEquals(2, game.world.entities.size());
        assertEquals(12.5, car.method_23317(), 1e-6);
        // With the car at 0 health, the next tick unlinks it and starts a 200-tick cooldown, which
        // reads 199 after that tick; the car is gone, and a tap during the cooldown adds nothing.
        car.method_6033(0);
        game.tick(1);
        assertEquals(199, vehicle.getCooldown(player));
        key(player, "vehicle");
        assertEquals(1, game.world.entities.size());
    }
}
