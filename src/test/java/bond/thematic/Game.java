/*
 * Builds the test world. The constructor launches the mod, creates a world from a new server, sets
 * its time to 1000 and lays an 81 by 81 block floor, x and z from -40 to 40. player and mob place
 * entities on that floor at y 64 and add them to the world, and tick runs whole server ticks.
 */
package bond.thematic;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * A started mod and a fresh server world with stone ground at y 63, spawn protection around 0 0.
 */
public class Game {
    public static final class_1299<class_1308> MOB = new class_1299<>(class_1308::new, 0.6f, 1.95f);
    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world;

    public Game() {
        // Launcher runs the main entry points only on its first call in the JVM and throws
        // IllegalStateException on every call after a failed one, so later Games share the mod
        // state set up by the first.
        Launcher.launch(false);
        world = server.createWorld(class_1937.field_25179);
        world.setTime(1000);
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        }
    }

    public class_3222 player(String armor, double x, double z) {
        class_3222 player = new class_3222(world, "player");
        player.method_5808(x, 64, z, 0, 0);
        // A null armor leaves the player with nothing equipped, which LightningTest uses for its
        // ally and bolt owner.
        if (armor != null) player.method_5673(class_1304.field_6174, ArmorRegistry.getArmor(armor).method_7854());
        world.method_8649(player);
        return player;
    }

    public class_1308 mob(double x, double z) {
        // Every mob comes from the one shared MOB type, so all have the same 0.6 by 1.95 size.
        class_1308 mob = MOB.method_5883(world);
        mob.method_5808(x, 64, z, 0, 0);
        world.method_8649(mob);
        return mob;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }
}
