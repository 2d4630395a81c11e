// Stand-in for the game's world (World): blocks, entities, time, game rules, random, played sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "overworld"));

    public record Sound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}

    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819(0L);
    private final class_5321<class_1937> key;
    private long time;
    private final class_1928 gameRules = new class_1928();
    private final class_8109 damageSources = new class_8109();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public class_2338 spawnPos = new class_2338(0, 0, 0);

    public class_1937(boolean isClient, class_5321<class_1937> key) { this.field_9236 = isClient; this.key = key; }

    public boolean method_8608() { return field_9236; }
    public class_5321<class_1937> method_27983() { return key; }
    public class_1928 method_8450() { return gameRules; }
    public class_8109 method_48963() { return damageSources; }

    public long method_8510() { return time; }
    public void setTime(long time) { this.time = time; }
    /**
     * Day is the first half of every 24000 ticks, e.g. time 30000 leaves 6000, so day; the game
     * decides from ambient darkness instead.
     */
    public boolean method_8530() { return time % 24000 < 12000; }
    public int method_22339(class_2338 pos) { return method_8530() ? 15 : 0; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Always reports success, where the game returns false outside the build height or when
        // the state is unchanged.
        return true;
    }

    // no item entities in the stand-in: the block is removed, nothing drops
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        return !method_8320(pos).method_26215() && method_8501(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8505(class_1657 player, class_2338 pos) { return true; }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(except, x, y, z, sound, category, volume, pitch));
    }

    public boolean method_8649(class_1297 entity) {
        if (!entity.method_5805() || entities.contains(entity)) return false;
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (cls.isInstance(e) && e.method_5829().method_994(box) && predicate.test(cls.cast(e))) found.add(cls.cast(e));
        }
        return found;
    }

    // one world tick: time, every live entity, then the dead and removed leave the list
    public void tick() {
        time++;
        for (class_1297 e : List.copyOf(entities)) {
            if (e.method_5805()) e.method_5773();
        }
        entities.removeIf(e -> !e.method_5805());
    }
}
