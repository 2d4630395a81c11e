// Stand-in for the game's server player (ServerPlayerEntity): a player in a server world with a permission level.
package net.minecraft;

public class class_3222 extends class_1657 {
    public int permissionLevel;

    public class_3222(class_3218 world, String name) { super(world, name); }
}
