// Stand-in for the game's particle effect (ParticleEffect).
package net.minecraft;

public interface class_2394 {
}
