// Stand-in for the game's sound category (SoundCategory).
package net.minecraft;

/**
 * Only two of the game's sound categories exist here.
 */
public enum class_3419 {
    field_15245,   // blocks
    field_15248    // players
}
