package bond.thematic.api.registries.particle;

import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.registries.particle.system.DomeParticleData;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Shaped particle spawns, sent from the server world. A particle spawned with count 0 moves by its
 * offset times its speed, which is how the rings expand.
 */
public class ThematicParticleSystems {
    /**
     * About 2.4 radians. Stepping each point by it keeps points from lining up in rows.
     */
    private static final double GOLDEN_ANGLE = Math.PI * (3 - Math.sqrt(5));
    // Drift speed: an outward offset of d is covered in about 10 ticks.
    private static final double DRIFT = 0.1;

    public interface ParticleSystem<D> {
        void spawn(class_1937 world, class_243 center, D data);
    }

    public static final ParticleSystem<CircleParticle> CIRCLE_PARTICLE_SYSTEM = (world, center, circle) -> {
        // Client worlds draw nothing. Only the server sends these particles.
        if (!(world instanceof class_3218 serverWorld)) return;
        // The outward distance to cover. Radius 2 and endRadius 5 give 3, so each particle drifts
        // 3 blocks out.
        double drift = circle.endRadius() - circle.radius();
        for (int i = 0; i < circle.points(); i++) {
            // With points 0 the loop never runs, so there is no division by zero.
            double angle = 2 * Math.PI * i / circle.points();
            double cos = Math.cos(angle), sin = Math.sin(angle);
            serverWorld.method_14199(circle.particle(), center.field_1352 + cos * circle.radius(), center.field_1351, center.field_1350 + sin * circle.radius(),
                    0, cos * drift, 0, sin * drift, DRIFT);
        }
    };

    public static final ParticleSystem<DomeParticleData> DOME_PARTICLE_SYSTEM = (world, center, dome) -> {
        if (!(world instanceof class_3218 serverWorld)) return;
        for (int i = 0; i < dome.count(); i++) {
            // Expanding rings start every particle at the centre and drift it out to radius.
            if (dome.expanding()) {
                double angle = 2 * Math.PI * i / dome.count();
                serverWorld.method_14199(dome.particle(), center.field_1352, center.field_1351, center.field_1350,
                        0, Math.cos(angle) * dome.radius(), 0, Math.sin(angle) * dome.radius(), DRIFT);
            } else {
                // Points spread evenly over the upper half of an ellipsoid.
                double up = 1 - (i + 0.5) / dome.count();
                // With count 4, up is 0.875, 0.625, 0.375, 0.125. No point sits exactly on the top
                // or on the rim.
                double across = Math.sqrt(1 - up * up);
                double angle = i * GOLDEN_ANGLE;
                // Count 1 with no spread and speed 0: the particle stays where it was placed.
                serverWorld.method_14199(dome.particle(), center.field_1352 + Math.cos(angle) * across * dome.radius(),
                        center.field_1351 + up * dome.height(), center.field_1350 + Math.sin(angle) * across * dome.radius(), 1, 0, 0, 0, 0);
            }
        }
    };
}
