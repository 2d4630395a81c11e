// Stand-in for the game's damage type keys (DamageTypes): the two keys the mod tests; no factory produces them.
package net.minecraft;

public class class_8111 {
    static final class_5321<?> REGISTRY = class_5321.ofRegistry(new class_2960("minecraft", "damage_type"));
    public static final class_5321<?> field_42320 = key("field_42320");
    public static final class_5321<?> field_42331 = key("field_42331");

    static class_5321<?> key(String name) { return class_5321.method_29179(REGISTRY, new class_2960("minecraft", name)); }
}
