package bond.thematic.api.registries.item;

import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/**
 * A charged shard; unstable when stored in an ender chest.
 */
public class LightningShard extends class_1792 {

    /**
     * Sparks around the player and a thunder crack, as a warning that the shard will go off.
     */
    public void createWarningEffects(class_3218 world, class_1657 player) {
        // Twenty sparks one block above the feet, scattered up to 0.5 on each axis, at speed 0.1.
        world.method_14199(ThematicParticleTypes.SHOCK_PARTICLE, player.method_23317(), player.method_23318() + 1, player.method_23321(), 20, 0.5, 0.5, 0.5, 0.1);
        // A null player sends the sound to every player in range, the holder included.
        world.method_8396(null, player.method_24515(), ThematicSounds.field_14865, class_3419.field_15248, 1.0f, 1.0f);
    }
}
