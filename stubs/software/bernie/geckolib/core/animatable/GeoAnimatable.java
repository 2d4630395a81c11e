// Stand-in for GeckoLib's GeoAnimatable: marks an object GeckoLib can render.
package software.bernie.geckolib.core.animatable;

/**
 * Declares no methods; GeckoLib's requires controllers and an instance cache.
 */
public interface GeoAnimatable {
}
