// Stand-in for the vertex consumer provider (VertexConsumerProvider) and its Immediate form, which records layers and vertices.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    class class_4598 implements class_4597 {
        private final Map<class_1921, class_4588> buffers = new LinkedHashMap<>();
        public final List<class_1921> asked = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            asked.add(layer);
            return buffers.computeIfAbsent(layer, l -> new class_4588());
        }

        // draw(): flushes what was buffered (here: forgets the records).
        public void method_22993() {
            buffers.clear();
            asked.clear();
        }

        public Map<class_1921, class_4588> buffers() {
            return Collections.unmodifiableMap(buffers);
        }

        public int vertexCount(class_1921 layer) {
            class_4588 buffer = buffers.get(layer);
            return buffer == null ? 0 : buffer.vertices.size();
        }
    }
}
