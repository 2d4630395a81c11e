// Stand-in for the game's start: boots the loader with the mod, makes a server world with a player in the
// armor named on the command line and a mob in front of it, delivers the ability key, ticks, prints the outcome.
package net.minecraft.server;

import bond.thematic.api.ability.AbilityEvents;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class Main {
    /**
     * Unlike the game's server start, which parses options and loads its world from disk, this
     * takes exactly three arguments (armor id, ability key, tick count), builds one small stone
     * floor world in memory, and exits with status 2 on a wrong argument count or an unknown
     * armor.
     */
    public static void main(String[] args) throws IllegalAccessException {
        if (args.length != 3) {
            System.err.println("usage: <armor> <ability> <ticks>");
            System.exit(2);
        }
        Launcher.launch(false);
        ThematicArmor armor = ArmorRegistry.getArmor(args[0]);
        if (armor == null) {
            System.err.println("no armor " + args[0]);
            System.exit(2);
        }
        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.createWorld(class_1937.field_25179);
        world.setTime(1000);
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        }
        class_3222 player = new class_3222(world, "Player");
        player.method_5808(0.5, 64, 0.5, 0, 0);
        player.method_5673(class_1304.field_6174, armor.method_7854());
        world.method_8649(player);
        class_1308 mob = new class_1308(new class_1299<class_1308>(class_1308::new, 0.6f, 1.95f), world);
        mob.method_5808(0.5, 64, 3.5, 180, 0);
        world.method_8649(mob);

        server.tick(); // the player lands on the ground before the key
        AbilityEvents.handleKey(player, args[1], true);
        for (int i = 0; i < Integer.parseInt(args[2]); i++) server.tick();
        AbilityEvents.handleKey(player, args[1], false);

        Map<Object, String> names = names(ThematicStatusEffects.class, ThematicParticleTypes.class);
        System.out.println("armor " + args[0] + ", key " + args[1] + ", " + args[2] + " ticks");
        for (ThematicAbility ability : armor.getAbilities()) {
            System.out.printf("ability %s: cooldown %.1f, active %b, held %b%n", ability.getId(), ability.getCooldown(player),
                    AbilityUtils.isActive(player, ability.getId()), ability.isHeldDown(player));
        }
        print("player", player, names);
        print("mob", mob, names);
        Map<String, Integer> entities = new TreeMap<>();
        // Counts live entities by simple class name only, which the game never reports, so the
        // printed summary here is the whole result of a run.
        world.entities.forEach(entity -> entities.merge(entity.getClass().getSimpleName(), 1, Integer::sum));
        System.out.println("entities " + entities);
        Map<String, Integer> particles = new TreeMap<>();
        world.particles.forEach(particle -> particles.merge(names.getOrDefault(particle.effect(), "?"), Math.max(1, particle.count()), Integer::sum));
        System.out.println("particles " + particles);
        System.out.println("sounds " + world.sounds.stream().map(sound -> sound.sound().method_14833().toString()).toList());
        if (player.method_6118(class_1304.field_6174).method_7909() instanceof ThematicArmor worn) System.out.println("chest " + worn.getId());
    }

    private static void print(String label, class_1309 entity, Map<Object, String> names) {
        System.out.printf("%s: health %.1f, alive %b, at %.2f %.2f %.2f, velocity %s, effects %s%n", label, entity.method_6032(), entity.method_5805(),
                entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_18798(),
                entity.method_6026().stream().map(effect -> names.get(effect.method_5579()) + " " + effect.method_5584() + "t").toList());
    }

    // Effects and particles have no names of their own here: they are named after their constants.
    private static Map<Object, String> names(Class<?>... holders) throws IllegalAccessException {
        Map<Object, String> names = new HashMap<>();
        for (Class<?> holder : holders) {
            for (Field field : holder.getFields()) names.putIfAbsent(field.get(null), field.getName());
        }
        return names;
    }
}
