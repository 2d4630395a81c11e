// Stand-in for the game's parameterless particle type (DefaultParticleType).
package net.minecraft;

public class class_2400 implements class_2394 {
    private final boolean alwaysShow;

    public class_2400(boolean alwaysShow) { this.alwaysShow = alwaysShow; }
}
