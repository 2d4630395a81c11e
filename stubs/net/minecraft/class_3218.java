// Stand-in for the game's server world (ServerWorld): its server, spawned particles, entity lookup, spawn protection.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public record Particle(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    private final MinecraftServer server;
    public final List<Particle> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(false, key);
        this.server = server;
    }


    // returns the number of players it is shown to
    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(effect, x, y, z, count, dx, dy, dz, speed));
        // Counts every player in the world, unlike the game, which counts only those near enough
        // to receive it.
        return (int) entities.stream().filter(e -> e instanceof class_3222).count();
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    // spawn protection: no changes within the server's radius of spawnPos below permission level 2
    @Override
    public boolean method_8505(class_1657 player, class_2338 pos) {
        int radius = server.spawnProtection, level = player instanceof class_3222 p ? p.permissionLevel : 0;
        int distance = Math.max(Math.abs(pos.method_10263() - spawnPos.method_10263()), Math.abs(pos.method_10260() - spawnPos.method_10260()));
        return radius <= 0 || level >= 2 || distance > radius;
    }
}
