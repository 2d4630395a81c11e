package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2394;

/**
 * A ring of particles around a centre: spawned at radius, each drifting outward to endRadius.
 */
public record CircleParticle(float radius, float endRadius, int points, class_2394 particle) {
}
