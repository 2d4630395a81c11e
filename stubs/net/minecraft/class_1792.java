// Stand-in for the game's item (Item).
package net.minecraft;

public class class_1792 {
    /**
     * Takes no settings, unlike the game's constructor.
     */
    public class_1792() {}

    public class_1799 method_7854() { return new class_1799(this); }
}
