// Stand-in for the game's damage source factory (DamageSources).
package net.minecraft;

public class class_8109 {
    private static final class_5321<?> PLAYER_ATTACK = class_8111.key("player_attack"), MOB_ATTACK = class_8111.key("mob_attack"),
            EXPLOSION = class_8111.key("explosion"), FALL = class_8111.key("fall"), GENERIC = class_8111.key("generic");

    public class_1282 method_48802(class_1657 player) { return new class_1282(PLAYER_ATTACK, player, player); }
    public class_1282 method_48812(class_1309 mob) { return new class_1282(MOB_ATTACK, mob, mob); }
    /**
     * Always the plain explosion type here; the game picks player explosion when both entities are
     * non-null.
     */
    public class_1282 method_48819(class_1297 source, class_1297 attacker) { return new class_1282(EXPLOSION, source, attacker); }
    public class_1282 method_48827() { return new class_1282(FALL, null, null); }
    public class_1282 method_48830() { return new class_1282(GENERIC, null, null); }
}
