package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2394;

/**
 * A dome of particles (radius wide, height tall) or, when expanding, a flat ring that grows from the
 * centre out to radius.
 */
public record DomeParticleData(class_2394 particle, float radius, float height, int count, boolean expanding) {

    public static DomeParticleData atmospheric(class_2394 particle, float radius, float height, int count) {
        // Not expanding, so this takes the dome branch.
        return new DomeParticleData(particle, radius, height, count, false);
    }

    public static DomeParticleData expandingRing(class_2394 particle, float radius, int count) {
        // Height is 0 because the expanding branch never reads it.
        return new DomeParticleData(particle, radius, 0, count, true);
    }
}
