// Stand-in for the game's NBT element (NbtElement).
package net.minecraft;

public interface class_2520 {
}
