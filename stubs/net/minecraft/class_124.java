// Stand-in for the game's text formatting colours (Formatting).
package net.minecraft;

public enum class_124 {
    field_1054,   // yellow
    field_1060    // green
}
