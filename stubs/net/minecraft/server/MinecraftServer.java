// Stand-in for the game's server (MinecraftServer): worlds by key, command manager, spawn protection, the tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_2170 commandManager = new class_2170();
    public int spawnProtection = 16;

    public class_3218 createWorld(class_5321<class_1937> key) {
        class_3218 world = new class_3218(this, key);
        worlds.put(key, world);
        return world;
    }

    public class_2170 method_3734() { return commandManager; }

    // ticks every world, then fires Fabric's END_SERVER_TICK
    public void tick() {
        for (class_3218 world : List.copyOf(worlds.values())) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
