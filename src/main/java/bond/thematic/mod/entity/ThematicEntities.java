package bond.thematic.mod.entity;

import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.entity.living.CanaryCryEntity;
import bond.thematic.mod.entity.living.ExplodingTeethAbstractEntity;
import bond.thematic.mod.entity.living.LightningThrowEntity;

import net.minecraft.class_1299;

/**
 * The mod's entity types: three projectiles and the summoned vehicle.
 */
public class ThematicEntities {
    /**
     * The two floats are hitbox width and height. The teeth are half a cry's size, and the vehicle
     * is 1.5 wide and 1.2 tall.
     */
    public static final class_1299<CanaryCryEntity> CANARY_CRY = new class_1299<>(CanaryCryEntity::new, 0.5f, 0.5f);
    public static final class_1299<ExplodingTeethAbstractEntity> EXPLODING_TEETH = new class_1299<>(ExplodingTeethAbstractEntity::new, 0.25f, 0.25f);
    public static final class_1299<LightningThrowEntity> LIGHTNING_THROW = new class_1299<>(LightningThrowEntity::new, 0.5f, 0.5f);
    public static final class_1299<AbstractVehicleEntity> VEHICLE = new class_1299<>(AbstractVehicleEntity::new, 1.5f, 1.2f);

    /**
     * Loading this class creates the types; init is called once from the mod's start.
     */
    public static void init() {
    }
}
