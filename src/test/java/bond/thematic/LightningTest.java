/*
 * Tests the storm and black_adam lightning abilities and LightningThrowEntity. JUnit makes a new
 * instance for each test by default, so every test gets a fresh Game in g. key presses an ability
 * without releasing it and returns the cooldown it has right after. count tallies entities of a
 * class or particles of an effect, depending on whether it is given a Class.
 */
package bond.thematic;

import static bond.thematic.api.util.AbilityUtils.*;
import static bond.thematic.api.util.ThematicHelper.isMovementBlocked;
import static org.junit.jupiter.api.Assertions.*;
import bond.thematic.api.ability.AbilityEvents;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.mod.entity.living.LightningThrowEntity;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class LightningTest {
    static final class_1291 R = class_1294.field_5907, SHOCK = ThematicStatusEffects.SHOCK;
    static final Object P = ThematicParticleTypes.SHOCK_PARTICLE, L = LightningThrowEntity.class;
    final Game g = new Game();

    static double key(class_1657 p, String id) {
        AbilityEvents.handleKey(p, id, true);
        return getCooldown(p, id);
    }

    /**
     * A Class counts every entity that is an instance of it, subclasses included; any other value
     * is matched by identity against each particle's effect.
     */
    long count(Object type) {
        return type instanceof Class<?> c ? g.world.entities.stream().filter(c::isInstance).count() : g.world.particles.stream().filter(p -> p.effect() == type).count();
    }

    @Test
    void lightningShield() {
        class_3222 storm = g.player("storm", 0.5, 0.5), ally = g.player(null, 2.5, 0.5);
        // storm and ally share team x and the mob has none, which is what splits who gets R from
        // who is pushed away.
        storm.team = ally.team = "x";
        class_1308 mob = g.mob(0.5, 3.5);
        assertEquals(400, key(storm, "lightning_shield"));
        // The ally's 0.5 motion along x is cancelled over two ticks, while the mob is pushed
        // further along z without R; storm and ally both get R with method_5578 at 1.
        ally.method_18800(0.5, 0, 0);
        g.tick(2);
        assertEquals(2.5, ally.method_23317());
        assertTrue(mob.method_23321() > 3.5 && !mob.method_6059(R));
        assertTrue(ally.method_6112(R).method_5578() == 1 && storm.method_6112(R).method_5578() == 1);
        // The 640 counts SHOCK_PARTICLE and class_2398.field_29644 together.
        assertEquals(640, count(P) + count(class_2398.field_29644));
        assertEquals(2, count(class_1538.class));
        // At tick 100 movement is still blocked and the class_1538 entities are gone; one tick
        // later movement is free.
        g.tick(98);
        assertTrue(isMovementBlocked(storm) && count(class_1538.class) == 0);
        g.tick(1);
        assertFalse(isMovementBlocked(storm));
        // Each of two recasts, after the cooldown is reset, spawns two class_1538 entities again
        // one tick after the key.
        for (int i = 0; i < 2; i++) {
            setCooldown(storm, 0, "lightning_shield");
            key(storm, "lightning_shield");
            g.tick(1);
            assertEquals(2, count(class_1538.class));
            g.tick(3);
        }
    }

    @Test
    void lightningSlam() {
        class_3222 adam = g.player("black_adam", 0.5, 0.5);
        class_1308 mob = g.mob(0.5, 3.5), shocked = g.mob(3.5, 0.5), far = g.mob(0.5, 9);
        // shocked already carries SHOCK at level 0 before the slam, to check that the slam does
        // not raise it.
        shocked.method_6092(new class_1293(SHOCK, 100, 0));
        // The first press leaves the cooldown at 0; a second press one tick later sets 200 and the
        // tremor animation.
        assertEquals(0, key(adam, "lightning_slam"));
        g.tick(1);
        assertTrue(key(adam, "lightning_slam") == 200 && getAnimation(adam).equals("tremor"));
        // Ticks until the inAirlightning_slam flag clears, capped at 99 ticks so a flag that never
        // clears cannot hang the test.
        for (int t = 0; getBoolean(adam, "inAirlightning_slam") && t < 99; t++) g.tick(1);
        // On landing there are 50 LightningThrowEntity and 64 shock particles; the mob three
        // blocks away drops to 14, is raised above y 64 and gets SHOCK at 1, shocked keeps 0 but
        // gets upward motion, and far at z 9 is untouched.
        assertTrue(count(L) == 50 && count(P) == 64 && mob.method_6032() == 14);
        assertTrue(mob.method_6112(SHOCK).method_5578() == 1 && shocked.method_6112(SHOCK).method_5578() == 0);
        assertTrue(mob.method_23318() > 64 && shocked.method_18798().field_1351 > 0 && far.method_6032() == 20);
        g.tick(60);
        // After 60 more ticks the player gets upward motion; 40 ticks later method_24828 is true,
        // no bolts remain and the particle count is still 64.
        adam.method_18800(0, 1, 0);
        g.tick(40);
        assertTrue(adam.method_24828() && count(L) == 0 && count(P) == 64);
    }

    @Test
    void lightningThrow() {
        class_3222 adam = g.player("black_adam", 0.5, 0.5);
        class_1308 a = g.mob(0.5, 3.5), b = g.mob(1.5, 3.5);
        var speed = EntityComponents.SPEED.get(adam);
        // With performance limiting on, the press does nothing and the cooldown stays 0; with it
        // off, eight bolts are thrown and the cooldown is 60.
        speed.setLimitPerformance(true);
        assertEquals(0, key(adam, "lightning_throw"));
        speed.setLimitPerformance(false);
        assertTrue(key(adam, "lightning_throw") == 60 && getAnimation(adam).equals("lightning_throw") && count(L) == 8);
        for (class_1297 e : g.world.entities) {
            class_243 v = e.method_18798();
            // Each bolt starts at 0.15 65.32 1, and its motion is at most 2.9 degrees off +z, the
            // angle being atan2 of the motion's length across z over its z part.
            if (e instanceof LightningThrowEntity) assertTrue(e.method_19538().method_1022(new class_243(0.15, 65.32, 1)) < 1e-6
                    && Math.toDegrees(Math.atan2(Math.hypot(v.field_1352, v.field_1351), v.field_1350)) <= 2.9);
        }
        // Only a, straight ahead at x 0.5, is hit: 16 health and class_1294.field_5909 at 1, while
        // b one block aside keeps 20.
        assertTrue(a.method_6032() == 16 && b.method_6032() == 20 && a.method_6112(class_1294.field_5909).method_5578() == 1);
        assertSame(class_3417.field_14865, g.world.sounds.get(0).sound());
        // For 10 ticks the thrower's 0.5 motion along x is cancelled; on the 11th tick movement is
        // free again.
        adam.method_18800(0.5, 0, 0);
        g.tick(10);
        assertEquals(0.5, adam.method_23317());
        g.tick(1);
        assertFalse(isMovementBlocked(adam));
    }

    @Test
    void lightningThrowEntity() {
        class_1308 near = g.mob(0.5, 3.5), behind = g.mob(0.5, 5.5);
        // bolt has an owner and is set moving 1 per tick along z from z 1.5; stray has a null
        // owner and no position or motion set.
        LightningThrowEntity bolt = new LightningThrowEntity(g.world, g.player(null, 0.5, 0.5), 5, 1, 1, 1), stray = new LightningThrowEntity(g.world, null, 5, 1, 1, 1);
        bolt.method_5814(0.5, 65, 1.5);
        bolt.method_18800(0, 0, 1);
        g.world.method_8649(bolt);
        g.world.method_8649(stray);
        // By tick 19 the bolt has taken near from 20 to 15 and is gone, leaving behind untouched;
        // stray lasts exactly one tick longer.
        g.tick(19);
        assertTrue(near.method_6032() == 15 && behind.method_6032() == 20 && !bolt.method_5805() && stray.method_5805());
        g.tick(1);
        assertFalse(stray.method_5805());
    }
}
