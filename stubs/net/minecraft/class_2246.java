// Stand-in for the game's block constants (Blocks).
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(0.0f, false);   // air
    public static final class_2248 field_10340 = new class_2248(1.5f, true);    // stone
    public static final class_2248 field_9987 = new class_2248(-1.0f, true);    // bedrock
    public static final class_2248 field_10036 = new class_2248(0.0f, false);   // fire
    public static final class_2248 field_16540 = new class_2248(-1.0f, true);   // jigsaw: the armor stand's marker block
}
