// Stand-in for the game's mutable text (MutableText): a string plus the formatting applied.
package net.minecraft;

import java.util.Objects;

public final class class_5250 implements class_2561 {
    private final String string;
    private class_124 formatting;

    class_5250(String string, class_124 formatting) { this.string = string; this.formatting = formatting; }

    @Override public String getString() { return string; }
    @Override public class_5250 method_27661() { return new class_5250(string, formatting); }

    /**
     * Here a second formatting replaces the first, while the game's MutableText merges each into
     * its style.
     */
    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && t.string.equals(string) && t.formatting == formatting;
    }
    @Override public int hashCode() { return Objects.hash(string, formatting); }
    @Override public String toString() { return formatting == null ? string : string + " [" + formatting + "]"; }
}
