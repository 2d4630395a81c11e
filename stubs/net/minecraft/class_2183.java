// Stand-in for the game's entity anchor argument type (EntityAnchorArgumentType), holding the anchor enum.
package net.minecraft;

public class class_2183 {
    public enum class_2184 {
        field_9853,   // feet
        field_9851    // eyes
    }
}
