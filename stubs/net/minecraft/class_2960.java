// Stand-in for the game's identifier (Identifier): namespace:path, equal by value.
package net.minecraft;

public final class class_2960 {
    private final String namespace, path;

    /**
     * Accepts any strings, where the game throws on invalid namespace or path characters.
     */
    public class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public static class_2960 method_43902(String namespace, String path) { return new class_2960(namespace, path); }
    public String method_12836() { return namespace; }
    public String method_12832() { return path; }

    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
