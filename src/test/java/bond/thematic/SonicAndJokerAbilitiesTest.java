/*
 * Tests the huntress sonic abilities and the joker chattering_teeth and chemical_burn abilities,
 * each in a fresh Game. Keys are pressed through handleKey, then entities, sounds, particles,
 * health, fire and cooldowns are checked. Most players stand about 20 blocks from the spawn
 * protection around 0 0.
 */
package bond.thematic;

import static bond.thematic.api.ability.AbilityEvents.handleKey;
import static bond.thematic.api.util.ThematicHelper.getAbility;
import static bond.thematic.api.registries.particle.ThematicParticleTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.CanaryCryEntity;
import bond.thematic.mod.entity.living.ExplodingTeethAbstractEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class SonicAndJokerAbilitiesTest {
    /**
     * Entities must have exactly the class what, so subclasses are not counted; sounds are matched
     * by identity, so one helper counts either kind.
     */
    private static long count(class_1937 world, Object what) {
        return world.entities.stream().filter(e -> e.getClass() == what).count() + world.sounds.stream().filter(s -> s.sound() == what).count();
    }

    @Test
    void canaryCry() {
        Game g = new Game();
        // A seed of 7 makes the random rolls during this test repeatable.
        Thematic.random = new Random(7);
        class_3222 p = g.player("huntress", 20.5, 20.5);
        class_1308 mob = g.mob(20.5, 23.5);
        // With a cooldown of 2 the held key fires within three ticks, making one CanaryCryEntity,
        // entity index 2 after the player and mob, whose method_18798().field_1350 is 5.
        getAbility(p, "canary_cry").setCooldown(p, 2);
        handleKey(p, "canary_cry", true);
        g.tick(3);
        assertEquals(1, count(g.world, CanaryCryEntity.class));
        assertEquals(5, g.world.entities.get(2).method_18798().field_1350, 1e-6);
        // Four more ticks take the mob three blocks away to 16 health and leave four CRY
        // particles.
        g.tick(4);
        assertEquals(16, mob.method_6032());
        assertEquals(4, g.world.particles.stream().filter(x -> x.effect() == CRY).count());
        // After the release the cry entity is gone within 25 ticks; a 200-tick hold plays
        // CANARY_CRY about 20 times, accepted anywhere from 9 to 31.
        handleKey(p, "canary_cry", false);
        g.tick(25);
        assertEquals(0, count(g.world, CanaryCryEntity.class));
        handleKey(p, "canary_cry", true);
        g.tick(200);
        assertTrue(Math.abs(count(g.world, ThematicSounds.CANARY_CRY) - 20) < 12);
    }

    @Test
    void chatteringTeeth() {
        Game g = new Game();
        class_3222 p = g.player("joker", 20.5, 20.5), down = g.player("joker", -20.5, 0);
        class_1308 mob = g.mob(20.5, 23.5);
        g.tick(1);
        // After one tick, p's press spawns one set of teeth at once and sets a 100-tick cooldown.
        handleKey(p, "chattering_teeth", true);
        assertEquals(1, count(g.world, ExplodingTeethAbstractEntity.class));
        assertEquals(100, getAbility(p, "chattering_teeth").getCooldown(p));
        // down, set with method_36457(90), presses as well.
        down.method_36457(90);
        handleKey(down, "chattering_teeth", true);
        // Ten ticks later no teeth remain, field_15152 has played twice, the mob is at 16 and p is
        // unhurt at 20.
        g.tick(10);
        assertEquals(0, count(g.world, ExplodingTeethAbstractEntity.class));
        assertEquals(2, count(g.world, ThematicSounds.field_15152));
        assertEquals(List.of(16f, 20f), List.of(mob.method_6032(), p.method_6032()));
    }

    @Test
    void chemicalBurn() {
        Game g = new Game();
        class_3222 p = g.player("joker", 20.5, 20.5);
        class_1308 mob = g.mob(20.5, 35.5);
        // The press plays field_15081 once while the mob is 15 blocks away; it is moved to 4
        // blocks away before the first tick and only then does method_20802 go from 0 to 80 and
        // health to 17.
        handleKey(p, "chemical_burn", true);
        assertEquals(1, count(g.world, ThematicSounds.field_15081));
        mob.method_5814(20.5, 64, 24.5);
        assertEquals(0, mob.method_20802());
        g.tick(1);
        assertEquals(List.of(80, 17f), List.of(mob.method_20802(), mob.method_6032()));
        // 24 field_11240 particles lie on a ring of radius 2 around the mob's x and z, checked to
        // within 1e-4.
        assertEquals(24, g.world.particles.stream().filter(x -> x.effect() == field_11240
                && Math.abs(Math.hypot(x.x() - 20.5, x.z() - 24.5) - 2) < 1e-4).count());
    }

    @Test
    void sonicLift() {
        Game g = new Game();
        class_3222 p = g.player("huntress", 20.5, 20.5), other = g.player("huntress", -20.5, -20.5);
        class_1308 below = g.mob(21.5, 20.5), beside = g.mob(22.5, 20.5);
        // With no mob under the player, the first press leaves the vertical motion at 0.
        handleKey(p, "sonic_lift", true);
        assertEquals(0, p.method_18798().field_1351);
        g.tick(1);
        // below is moved to y 56, seven blocks under the player and beneath the floor at 63, so
        // the second press damages only it, not beside on the floor.
        below.method_5814(21.5, 56, 20.5);
        handleKey(p, "sonic_lift", true);
        var r = p.method_6026().iterator().next();
        // The press gives p an effect whose method_5578 is 99 and method_5584 is 40, sets
        // method_36455 to 90, emits one particle entry of count 3, sets field_6007 and a vertical
        // motion of 1.
        assertEquals(List.of(99, 40), List.of(r.method_5578(), r.method_5584()));
        assertEquals(90, p.method_36455(), 1e-3);
        assertEquals(3, g.world.particles.get(0).count());
        assertEquals(List.of(16f, 20f, 20f), List.of(below.method_6032(), beside.method_6032(), p.method_6032()));
        assertTrue(p.field_6007 && p.method_18798().field_1351 == 1);
        assertEquals(200, getAbility(p, "sonic_lift").getCooldown(p));
        // With 1 tick of cooldown left, other's press does nothing.
        getAbility(other, "sonic_lift").setCooldown(other, 1);
        handleKey(other, "sonic_lift", true);
        assertEquals(0, other.method_18798().field_1351);
    }
}
