// Stand-in for GeckoLib's GeoBone: a named bone of a baked model with its cubes and child bones.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no pivot, rotation, scale or visibility, unlike GeckoLib's bone.
 */
public class GeoBone {
    // A cube in model pixels: origin {x, y, z} and size {x, y, z}.
    public record Cube(float[] origin, float[] size) {}

    private final String name;
    private final List<Cube> cubes = new ArrayList<>();
    private final List<GeoBone> children = new ArrayList<>();

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Cube> getCubes() {
        return cubes;
    }

    public List<GeoBone> getChildBones() {
        return children;
    }
}
