/*
 * Drives armor abilities through handleKey and Game ticks, then checks what each ability changes:
 * active, held and cooldown state, stored integers, effect durations, health, sounds, and HUD or
 * bar output. press spawns a player in the named armor at a fixed spot, presses one key and
 * advances the clock. Tests that replace Thematic.random restore it in a finally block, because
 * that field is static state shared with other tests.
 */
package bond.thematic;

import static bond.thematic.api.ability.AbilityEvents.handleKey;
import static bond.thematic.api.registries.effect.ThematicStatusEffects.*;
import static bond.thematic.api.util.AbilityUtils.*;
import static bond.thematic.api.util.ThematicHelper.*;
import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.registries.armors.ability.AbilityRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.GiftOfTheGodsAbility;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.*;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class AbilityKeysTest {
    /**
     * Ability ids used by several tests; they must match the registered ids.
     */
    private static final String BUZZER = "buzzer_parry", FROST = "frost_breath", SOLAR = "solar_absorption";

    /**
     * Returns remaining durations in argument order, so the expected list lines up with the
     * effects passed.
     */
    private static List<Integer> ticks(class_1309 entity, class_1291... effects) {
        return Arrays.stream(effects).map(e -> entity.method_6112(e).method_5584()).toList();
    }

    /**
     * Bundles active flag, held flag and cooldown so one assertEquals checks all three; the list
     * compares cooldown as a boxed Double, hence values like 160.0.
     */
    private static List<Object> state(class_1309 entity, String id) {
        return List.of(isActive(entity, id), isHeldDown(entity, id), getCooldown(entity, id));
    }

    /**
     * Every pressed player stands at 20.5, 20.5, so mobs made at 20.5, 22.5 are two blocks away on
     * z; ticks may be 0 to check the state right after the key.
     */
    private static class_3222 press(Game game, String armor, String id, int ticks) {
        var player = game.player(armor, 20.5, 20.5);
        handleKey(player, id, true);
        game.tick(ticks);
        return player;
    }

    @Test
    void keysAndBuzzerParry() {
        var game = new Game();
        var mob = game.mob(20.5, 22.5);
        var melee = game.world.method_48963().method_48812(mob);
        // For huntress, neither solar_absorption nor sonic_lift is expected to take effect.
        var player = press(game, "huntress", SOLAR, 0);
        handleKey(player, "sonic_lift", true);
        assertFalse(isActive(player, SOLAR));
        assertNull(getAnimation(player));
        handleKey(player, BUZZER, true);
        game.tick(1);
        assertEquals("buzzer_parry - (4)", getAbility(player, BUZZER).display(player, false).getString());
        player.method_5643(melee, 2);
        handleKey(player, BUZZER, false);
        game.tick(2);
        // A melee hit while holding, then release, is expected to store 5 under buzzer_parry.
        assertEquals(5, getInteger(player, BUZZER));
        handleKey(player, BUZZER, true);
        player.method_18800(0.5, 0, 0);
        game.tick(5);
        assertEquals(" - (READY)", getAbility(player, BUZZER).suffix(player).getString());
        // Velocity 0.5 on x was set, yet x stays 20.5, so holding the parry is expected to keep
        // the player in place.
        assertEquals(20.5, player.method_23317());
        // A source whose direct cause is a projectile must not flash the mob; the following melee
        // hit must flash and shock it for 60 ticks each.
        player.method_5643(new class_1282(null, new class_1676(null, game.world), mob), 2);
        assertFalse(mob.method_6059(FLASHED));
        player.method_5643(melee, 2);
        assertEquals(List.of(60, 60), ticks(mob, FLASHED, SHOCK));
        // Health 20 to 16 means the counter deals 4, and the parry then ends on a 160 cooldown.
        assertEquals(16, mob.method_6032());
        assertEquals(List.of(false, false, 160.0), state(player, BUZZER));
        handleKey(player, BUZZER, true);
        game.tick(6);
        player.method_5643(melee, 2);
        // Pressed during cooldown, six ticks and another hit change neither the mob's 16 health
        // nor the stored 5.
        assertEquals(List.of(16f, 5), List.of(mob.method_6032(), getInteger(player, BUZZER)));
        handleKey(player, BUZZER, false);
        // With cooldown reset and a plain item in the field_6173 slot, a new press is still
        // expected to leave 5.
        setCooldown(player, 0, BUZZER);
        player.method_5673(class_1304.field_6173, new class_1799(new class_1792()));
        handleKey(player, BUZZER, true);
        game.tick(6);
        assertEquals(5, getInteger(player, BUZZER));
    }

    @Test
    void frostBreath() throws Exception {
        var game = new Game();
        var mob = game.mob(20.5, 22.5);
        var player = press(game, "superman", FROST, 3);
        // Three ticks of frost breath are expected to give cooldown 6 and play FROST_BREATH as the
        // first sound.
        assertEquals(6, getCooldown(player, FROST));
        assertEquals(ThematicSounds.FROST_BREATH, game.world.sounds.get(0).sound());
        // Expected loss is 0.1 times (0 + 2 + 4) = 0.6, so health is 19.4; the 1e-4 tolerance
        // absorbs float rounding.
        assertEquals(20 - 0.1f * (0 + 2 + 4), mob.method_6032(), 1e-4);
        assertEquals(List.of(40, 60), ticks(mob, field_5911, field_5909));
        handleKey(player, FROST, false);
        game.tick(5);
        // Five ticks after release the cooldown reads 1, which is 6 minus 5.
        assertEquals(1, getCooldown(player, FROST));
        handleKey(player, FROST, true);
        game.tick(1);
        handleKey(player, SOLAR, true);
        game.tick(62);
        // With solar absorption pressed during frost breath, 62 ticks later frost breath is still
        // expected active with cooldown 122.
        assertEquals(List.of(true, false, 122.0), state(player, FROST));
        // A world made with true stands in for the client; its player borrows the server player's
        // chest piece. Holding selects the FROST_BREATH bar, and releasing returns to SPEED.
        var client = new class_1657(new class_1937(true, class_1937.field_25179), "client");
        var bars = EntityComponents.BAR.get(client);
        client.method_5673(class_1304.field_6174, player.method_6118(class_1304.field_6174));
        handleKey(client, FROST, true);
        client.method_5773();
        assertEquals(BarType.FROST_BREATH, bars.getCurrentlySelectedBar());
        // The bar suppliers sit in a private map named values, reached by reflection; the frost
        // one is expected to yield 2 right after the press.
        var values = bars.getClass().getDeclaredField("values");
        values.setAccessible(true);
        assertEquals(2, ((java.util.function.Supplier<?>) ((Map<?, ?>) values.get(bars)).get(BarType.FROST_BREATH)).get());
        handleKey(client, FROST, false);
        client.method_5773();
        assertEquals(BarType.SPEED, bars.getCurrentlySelectedBar());
    }

    @Test
    void yellowDetectiveWorkWithOverlay() {
        var game = new Game();
        Launcher.launch(true);
        var player = press(game, "question", "yellow_detective_work", 20);
        // After 20 ticks the player is expected to hold 20 ticks of field_38092.
        assertEquals(List.of(20), ticks(player, field_38092));
        var client = class_310.method_1551();
        client.field_1724 = player;
        // With the pressed player as the client player, the HUD draws the overlay at full client
        // width and height; a second press removes it.
        var draw = client.renderHud(0).draws.get(0);
        assertEquals(List.of("thematic:textures/gui/canary_work.png", client.width, client.height), List.of(draw.texture().toString(), draw.width(), draw.height()));
        handleKey(player, "yellow_detective_work", true);
        assertTrue(client.renderHud(0).draws.isEmpty());
        client.field_1724 = null;
        game.tick(40);
        // After 40 more ticks the ability is expected inactive with cooldown 160.
        assertEquals(List.of(false, false, 160.0), state(player, "yellow_detective_work"));
    }

    @Test
    void giftOfTheGods() {
        var game = new Game();
        var parts = new HashSet<Integer>();
        class_1291[] effects = {field_5904, field_5910, field_5907};
        var gift = (GiftOfTheGodsAbility) AbilityRegistry.get("gift_of_the_gods");
        class_3222 player = null;
        // The part can differ between presses, so fresh players are pressed until parts 0, 1 and 2
        // have all been seen. The loop is capped at 60 tries, and the Set assertion fails if the
        // cap comes first.
        for (int i = 0; i < 60 && parts.size() < 3; i++) {
            player = press(game, "black_adam", "gift_of_the_gods", 0);
            int part = gift.getEffectedPart(player);
            parts.add(part);
            var effect = player.method_6112(effects[part]);
            // Each part's effect lasts 300 ticks; its second value is expected to be 0 for part 0
            // and 2 for the others.
            assertEquals(List.of(300, part == 0 ? 0 : 2), List.of(effect.method_5584(), effect.method_5578()));
        }
        assertEquals(Set.of(0, 1, 2), parts);
        game.tick(300);
        handleKey(player, "gift_of_the_gods", true);
        // After 300 ticks and another press, the part reads -1 and the cooldown 1200.
        assertEquals(-1, gift.getEffectedPart(player));
        assertEquals(List.of(false, false, 1200.0), state(player, "gift_of_the_gods"));
    }

    @Test
    void forMotherland() {
        var game = new Game();
        var mob = game.mob(20.5, 22.5);
        var player = game.player("colossus", 20.5, 20.5);
        // One attack lands before the key is pressed; the key then gives the player 300 ticks of
        // field_5909.
        player.method_7324(mob);
        handleKey(player, "for_motherland", true);
        assertEquals(List.of(300), ticks(player, field_5909));
        try {
            for (float roll : new float[] {0.3f, 0.25f}) {
                // Only nextFloat is overridden, so only code that reads nextFloat sees the forced
                // rolls of 0.3 and then 0.25.
                Thematic.random = new Random() { @Override public float nextFloat() { return roll; } };
                player.method_7324(mob);
            }
            // Three attacks in all: 20 - 1 - 4 - 4 leaves 11 health.
            assertEquals(20 - 1 - 4 - 4, mob.method_6032());
            assertEquals(List.of(40, 60, 60), ticks(mob, STUN, field_5916, field_5911));
            game.tick(5);
            player.method_7324(mob);
            // 35 is 40 minus the five elapsed ticks, so this attack is expected not to renew the
            // stun.
            assertEquals(List.of(35), ticks(mob, STUN));
        } finally {
            // Restored in finally so a failed assertion cannot leave fixed rolls in the shared
            // static field.
            Thematic.random = new Random();
        }
    }

    @Test
    void solarAbsorption() {
        var game = new Game();
        var player = press(game, "superman", SOLAR, 0);
        assertEquals(List.of(200), ticks(player, field_5924));
        // Defense while active is expected to be 2 × 1.15 = 2.3.
        assertEquals(2 * 1.15, getDefense(getArmor(player), player), 1e-9);
        assertTrue(getAbility(player, SOLAR).stunImmunity(player));
        game.tick(10);
        // While active, the cooldown slot holds the remaining 190 of 200 ticks.
        assertEquals(List.of(true, false, 190.0), state(player, SOLAR));
        // At time 13000, 185 ticks leave 5 (190 - 185); ten more end the ability with cooldown
        // 600.
        game.world.setTime(13000);
        game.tick(185);
        assertEquals(List.of(true, false, 5.0), state(player, SOLAR));
        game.tick(10);
        assertEquals(List.of(false, false, 600.0), state(player, SOLAR));
        // Back at time 1000, 40 ticks bring the cooldown to 560 (600 - 40).
        game.world.setTime(1000);
        game.tick(40);
        assertEquals(560, getCooldown(player, SOLAR));
    }
}
