// Stand-in for the client's buffer storage (BufferBuilderStorage): holds the entity vertex consumer provider.
package net.minecraft;

public class class_4599 {
    private final class_4597.class_4598 entityVertexConsumers = new class_4597.class_4598();

    public class_4597.class_4598 method_23001() {
        return entityVertexConsumers;
    }
}
