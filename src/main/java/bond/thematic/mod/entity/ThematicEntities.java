package bond.thematic.mod.entity;

import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.CanaryCryEntity;
import bond.thematic.mod.entity.living.ExplodingTeethAbstractEntity;
import bond.thematic.mod.entity.living.LightningThrowEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_2960;

/**
 * The mod's entity types: three projectiles and the summoned vehicle.
 */
public class ThematicEntities {
    public static final class_1299<CanaryCryEntity> CANARY_CRY = new class_1299<>(CanaryCryEntity::new, 0.5f, 0.5f);
    public static final class_1299<ExplodingTeethAbstractEntity> EXPLODING_TEETH = new class_1299<>(ExplodingTeethAbstractEntity::new, 0.25f, 0.25f);
    public static final class_1299<LightningThrowEntity> LIGHTNING_THROW = new class_1299<>(LightningThrowEntity::new, 0.5f, 0.5f);
    public static final class_1299<AbstractVehicleEntity> VEHICLE = new class_1299<>(AbstractVehicleEntity::new, 1.5f, 1.2f);

    private static final Map<class_2960, class_1299<?>> TYPES = new LinkedHashMap<>();

    public static void init() {
        TYPES.put(new class_2960("thematic", "canary_cry"), CANARY_CRY);
        TYPES.put(new class_2960("thematic", "exploding_teeth"), EXPLODING_TEETH);
        TYPES.put(new class_2960("thematic", "lightning_throw"), LIGHTNING_THROW);
        TYPES.put(new class_2960("thematic", "vehicle"), VEHICLE);
        Thematic.LOGGER.debug("Registered entity types {}", TYPES.keySet());
    }
}
