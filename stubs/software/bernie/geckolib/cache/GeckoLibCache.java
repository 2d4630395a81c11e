// Stand-in for GeckoLib's model cache: bakes every assets/<ns>/geo/**.geo.json found on the class path, once.
package software.bernie.geckolib.cache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import net.minecraft.class_2960;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public final class GeckoLibCache {
    private static Map<class_2960, BakedGeoModel> bakedModels;

    private GeckoLibCache() {}

    public static synchronized Map<class_2960, BakedGeoModel> getBakedModels() {
        if (bakedModels == null) {
            Map<class_2960, BakedGeoModel> models = new HashMap<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                if (!entry.isEmpty()) scan(Path.of(entry).toAbsolutePath(), models, new ArrayList<>());
            }
            bakedModels = Collections.unmodifiableMap(models);
        }
        return bakedModels;
    }

    private static void scan(Path root, Map<class_2960, BakedGeoModel> models, List<Path> seen) {
        if (seen.contains(root) || !Files.exists(root)) return;
        seen.add(root);
        try {
            if (Files.isDirectory(root)) {
                Path assets = root.resolve("assets");
                if (!Files.isDirectory(assets)) return;
                try (Stream<Path> files = Files.walk(assets)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String relative = root.relativize(file).toString().replace(File.separatorChar, '/');
                        if (isGeoJson(relative)) {
                            try (InputStream in = Files.newInputStream(file)) {
                                put(models, relative, in);
                            }
                        }
                    }
                }
            } else if (root.toString().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (isGeoJson(entry.getName())) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                put(models, entry.getName(), in);
                            }
                        }
                    }
                    // A manifest-only jar (as test runners use) names the real class path in Class-Path.
                    Manifest manifest = jar.getManifest();
                    String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                    if (classPath != null) {
                        for (String ref : classPath.trim().split("\\s+")) {
                            scan(Path.of(root.toUri().resolve(ref)), models, seen);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read GeckoLib models from " + root, e);
        }
    }

    // assets/<ns>/geo/...geo.json
    private static boolean isGeoJson(String path) {
        String[] parts = path.split("/", 4);
        return parts.length == 4 && parts[0].equals("assets") && parts[2].equals("geo") && path.endsWith(".geo.json");
    }

    private static void put(Map<class_2960, BakedGeoModel> models, String path, InputStream in) {
        String[] parts = path.split("/", 3);
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        models.put(new class_2960(parts[1], parts[2]), bake(json));
    }

    private static BakedGeoModel bake(JsonObject json) {
        Map<String, JsonObject> bonesJson = new LinkedHashMap<>();
        for (JsonElement geometry : json.getAsJsonArray("minecraft:geometry")) {
            JsonArray bones = geometry.getAsJsonObject().getAsJsonArray("bones");
            if (bones == null) continue;
            for (JsonElement bone : bones) {
                bonesJson.put(bone.getAsJsonObject().get("name").getAsString(), bone.getAsJsonObject());
            }
        }
        Map<String, GeoBone> baked = new HashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        for (String name : bonesJson.keySet()) {
            GeoBone bone = bake(name, bonesJson, baked);
            if (bone.getParent() == null) topLevel.add(bone);
        }
        return new BakedGeoModel(Collections.unmodifiableList(topLevel));
    }

    private static GeoBone bake(String name, Map<String, JsonObject> bonesJson, Map<String, GeoBone> baked) {
        GeoBone done = baked.get(name);
        if (done != null) return done;
        JsonObject json = bonesJson.get(name);
        String parentName = json.has("parent") ? json.get("parent").getAsString() : null;
        GeoBone parent = parentName != null && bonesJson.containsKey(parentName) ? bake(parentName, bonesJson, baked) : null;
        GeoBone bone = new GeoBone(parent, name);
        baked.put(name, bone);
        if (parent != null) parent.getChildBones().add(bone);
        if (json.has("cubes")) {
            for (JsonElement cube : json.getAsJsonArray("cubes")) {
                JsonObject c = cube.getAsJsonObject();
                bone.getCubes().add(new GeoBone.Cube(floats(c.getAsJsonArray("origin")), floats(c.getAsJsonArray("size"))));
            }
        }
        return bone;
    }

    private static float[] floats(JsonArray array) {
        return new float[]{array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }
}
