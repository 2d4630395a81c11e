// Stand-in for GeckoLib's model cache: bakes every assets/<ns>/geo/**.geo.json found on the class path, once.
package software.bernie.geckolib.cache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_2960;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public final class GeckoLibCache {
    private static Map<class_2960, BakedGeoModel> bakedModels;

    public static synchronized Map<class_2960, BakedGeoModel> getBakedModels() {
        // Baked once on the first call and never rebuilt, whereas GeckoLib rebakes its models on
        // every resource reload.
        if (bakedModels != null) return bakedModels;
        bakedModels = new HashMap<>();
        try {
            // Scans every assets folder on the class path directly instead of going through the
            // game's resource manager and resource packs.
            for (URL url : Collections.list(GeckoLibCache.class.getClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                    }
                }
                Path assets = Path.of(uri);
                try (Stream<Path> files = Files.walk(assets)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        Path relative = assets.relativize(file);
                        if (relative.getNameCount() > 2 && relative.getName(1).toString().equals("geo") && file.toString().endsWith(".geo.json")) {
                            String path = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                            bakedModels.put(new class_2960(relative.getName(0).toString(), path), bake(Files.readString(file)));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot read GeckoLib models", e);
        }
        return bakedModels;
    }

    // A bone's parent is listed before it, as the model files write them.
    private static BakedGeoModel bake(String text) {
        Map<String, GeoBone> bones = new HashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        for (JsonElement geometry : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("minecraft:geometry")) {
            for (JsonElement element : geometry.getAsJsonObject().getAsJsonArray("bones")) {
                JsonObject json = element.getAsJsonObject();
                GeoBone parent = json.has("parent") ? bones.get(json.get("parent").getAsString()) : null;
                GeoBone bone = new GeoBone(json.get("name").getAsString());
                bones.put(bone.getName(), bone);
                (parent == null ? topLevel : parent.getChildBones()).add(bone);
                if (!json.has("cubes")) continue;
                for (JsonElement cube : json.getAsJsonArray("cubes")) {
                    // Only origin and size are read; pivot, rotation, UV, inflate and mirror,
                    // which GeckoLib bakes into each cube, are dropped.
                    bone.getCubes().add(new GeoBone.Cube(floats(cube, "origin"), floats(cube, "size")));
                }
            }
        }
        return new BakedGeoModel(topLevel);
    }

    private static float[] floats(JsonElement cube, String key) {
        JsonArray array = cube.getAsJsonObject().getAsJsonArray(key);
        return new float[]{array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }
}
