// Stand-in for GeckoLib's SingletonGeoAnimatable: an animatable with one instance for all its renders (items, armor).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
}
