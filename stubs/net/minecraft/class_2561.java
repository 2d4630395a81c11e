// Stand-in for the game's chat text (Text).
package net.minecraft;

public interface class_2561 {
    static class_2561 method_30163(String string) { return new class_5250(string, null); }

    String getString();

    class_5250 method_27661();   // copy
}
