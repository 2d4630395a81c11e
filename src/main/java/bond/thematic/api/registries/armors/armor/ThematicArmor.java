/*
 * Armor item whose stats and ability values are read once, lazily, from its data file: stats,
 * getAbilities and abilityValue each call load first. The ability entries of that file decide
 * which registered abilities the armor has and the numbers ThematicAbility reads through
 * abilityValue. The item also keeps its alts, its renderer, and a shiny flag stored in a stack's
 * NBT.
 */
package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.ability.AbilityRegistry;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.stat.Stat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;

/**
 * A wearable armor item. Its stats and abilities come from data/thematic/armors/<id>.json, read on
 * first use; without that file it has no stats and no abilities.
 */
public class ThematicArmor extends class_1792 implements SingletonGeoAnimatable {
    private final Collection collection;
    private final String id;
    /**
     * Filled by addAlt; getAlts hands out this live list.
     */
    private final List<ThematicArmorAlt> alts = new ArrayList<>();
    private ThematicArmorRenderer renderer;
    private boolean loaded;
    /**
     * Stays null when the file is missing or has no "stats" object, so stats() can return null
     * rather than an empty map.
     */
    private Map<Stat, Double> stats;
    // ability id -> its values (damage, cooldown, duration, range, amplifier), in file order
    private final Map<String, Map<String, Double>> abilityValues = new LinkedHashMap<>();

    public ThematicArmor(Collection collection, String name) {
        this.collection = collection;
        this.id = name;
    }

    public String getId() {
        return id;
    }

    public Collection getCollection() {
        return collection;
    }

    public void addAlt(ThematicArmorAlt alt) {
        alts.add(alt);
    }

    public List<ThematicArmorAlt> getAlts() {
        return alts;
    }

    public boolean isAlt() {
        return false;
    }

    public static boolean isShiny(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("shiny");
    }

    public void makeShiny(class_1799 stack) {
        stack.method_7948().method_10556("shiny", true);
    }

    public Map<Stat, Double> stats() {
        load();
        return stats;
    }

    /**
     * The registered abilities named in the data file; unknown ids are skipped.
     */
    public List<ThematicAbility> getAbilities() {
        load();
        List<ThematicAbility> abilities = new ArrayList<>();
        // Follows the file's order; ids with no ability in AbilityRegistry are skipped.
        for (String abilityId : abilityValues.keySet()) {
            ThematicAbility ability = AbilityRegistry.get(abilityId);
            if (ability != null) abilities.add(ability);
        }
        return abilities;
    }

    public double abilityValue(String abilityId, String key) {
        load();
        Map<String, Double> values = abilityValues.get(abilityId);
        // For an entry {"id":"frost_breath","range":8}, abilityValue("frost_breath","cooldown")
        // gives 0 and the range gives 8.0.
        return values == null ? 0 : values.getOrDefault(key, 0.0);
    }

    public ThematicArmorRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(ThematicArmorRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * loaded is set before reading, so a missing file or a failed read is never retried, and later
     * calls keep whatever was read before a failure.
     */
    private synchronized void load() {
        if (loaded) return;
        loaded = true;
        String path = "data/thematic/armors/" + id + ".json";
        // A class-loader resource path, so it has no leading slash.
        InputStream in = ThematicArmor.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.has("stats")) {
                stats = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> stat : root.getAsJsonObject("stats").entrySet())
                    stats.put(new Stat(stat.getKey()), stat.getValue().getAsDouble());
            }
            if (root.has("abilities")) {
                // {"id":"frost_breath","cooldown":200,"range":8} becomes frost_breath mapped to
                // {cooldown=200.0, range=8.0}; every other value must be a number, or getAsDouble
                // throws. A repeated id replaces the earlier values but keeps the first position.
                for (JsonElement element : root.getAsJsonArray("abilities")) {
                    Map<String, Double> values = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> value : element.getAsJsonObject().entrySet())
                        if (!value.getKey().equals("id")) values.put(value.getKey(), value.getValue().getAsDouble());
                    abilityValues.put(element.getAsJsonObject().get("id").getAsString(), values);
                }
            }
        } catch (IOException e) {
            // Only IOException is wrapped; errors from parsing or from a wrong JSON shape
            // propagate unchanged.
            throw new UncheckedIOException("Could not read " + path, e);
        }
    }
}
