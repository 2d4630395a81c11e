// Stand-in for the game's recipe input provider interface (RecipeInputProvider): a marker here.
package net.minecraft;

/**
 * No methods here, unlike the game's interface.
 */
public interface class_1737 {}
