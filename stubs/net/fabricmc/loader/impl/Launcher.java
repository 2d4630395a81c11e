// Stand-in for Fabric Loader's launch: reads every fabric.mod.json, then runs the "main" and "client" entry points.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.agent.MixinAgent;

public final class Launcher {
    private static final Set<String> MODS = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final List<String> MAIN = new ArrayList<>();
    private static final List<String> CLIENT = new ArrayList<>();
    private static final Map<String, Object> INSTANCES = new HashMap<>();
    private static boolean mainDone, clientDone;
    private static RuntimeException failure;

    private Launcher() {}

    public static synchronized void launch(boolean client) {
        if (failure != null) throw new IllegalStateException("an earlier launch failed", failure);
        try {
            if (!mainDone) {
                mainDone = true;
                if (!MixinAgent.isActive()) throw new IllegalStateException("Mixin agent not active: start the JVM with "
                        + "-javaagent:target/thematic-agent.jar (built by mvn process-classes)");
                MixinAgent.applyAll();
                readMods();
                for (String name : MAIN) ((ModInitializer) instance(name)).onInitialize();
            }
            if (client && !clientDone) {
                clientDone = true;
                for (String name : CLIENT) ((ClientModInitializer) instance(name)).onInitializeClient();
            }
        } catch (RuntimeException e) {
            failure = e;
            throw e;
        }
    }

    public static boolean isModLoaded(String id) {
        return MODS.contains(id);
    }

    private static void readMods() {
        try {
            Enumeration<URL> urls = Launcher.class.getClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                JsonObject mod;
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mod = JsonParser.parseReader(in).getAsJsonObject();
                }
                // Unlike Fabric Loader, the environment and depends entries of a fabric.mod.json
                // are not checked; every listed mod counts as loaded and its entry points run.
                if (!mod.has("id")) throw new IllegalStateException("fabric.mod.json without an id: " + url);
                MODS.add(mod.get("id").getAsString());
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null) continue;
                addEntrypoints(entrypoints, "main", MAIN);
                addEntrypoints(entrypoints, "client", CLIENT);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
    }

    private static void addEntrypoints(JsonObject entrypoints, String key, List<String> into) {
        if (!entrypoints.has(key)) return;
        for (JsonElement e : entrypoints.getAsJsonArray(key)) {
            // Only the value of an object entry is read, and its adapter is ignored; instance
            // needs a class with a no-arg constructor, where Fabric Loader also takes method and
            // field references.
            into.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        }
    }

    // One instance per class, shared by its main and client entry points.
    private static Object instance(String name) {
        return INSTANCES.computeIfAbsent(name, n -> {
            try {
                return Class.forName(n, true, Launcher.class.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create entry point " + n, e);
            }
        });
    }
}
