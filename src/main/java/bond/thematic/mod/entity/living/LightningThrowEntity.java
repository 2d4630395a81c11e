package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

/**
 * A bolt of thrown lightning. It flies straight, hurts the first living entity it meets by its
 * damage and disappears then, or when its lifetime runs out. The shape numbers (width, height,
 * length, segments, branches, variant) describe its look for the client renderer only.
 */
public class LightningThrowEntity extends class_1676 {
    private static final int DEFAULT_LIFETIME = 20;
    private float damage;
    /**
     * Only the nine- and ten-argument constructors change this. The others keep 20 ticks.
     */
    private int lifetime = DEFAULT_LIFETIME;

    public LightningThrowEntity(class_1299<? extends LightningThrowEntity> type, class_1937 world) {
        super(type, world);
        // Zero gravity keeps the bolt on a straight line.
        this.gravity = 0;
    }

    public LightningThrowEntity(class_1937 world, class_1657 owner, float damage, int width, int height, int length) {
        this(ThematicEntities.LIGHTNING_THROW, world);
        this.damage = damage;
        method_7432(owner);
    }

    public LightningThrowEntity(class_1937 world, class_1657 owner, float damage, int width, int height, int length, int segments, int branches, int lifetime) {
        this(world, owner, damage, width, height, length);
        this.lifetime = lifetime;
    }

    public LightningThrowEntity(class_1937 world, class_1657 owner, float damage, int width, int height, int length, int segments, int branches, int lifetime, int variant) {
        this(world, owner, damage, width, height, length, segments, branches, lifetime);
    }

    @Override
    protected void method_7454(class_3966 hit) {
        // Only living targets hit by a bolt with a player owner take damage. Any hit removes the
        // bolt.
        if (hit.method_17782() instanceof class_1309 target && method_24921() instanceof class_1657 owner) {
            target.method_5643(owner.method_48923().method_48802(owner), damage);
        }
        method_31472();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Uses >= rather than the cry's >, so a lifetime of 20 ends the bolt at age 20. A lifetime
        // of 0 or less ends it on its first tick.
        if (age >= lifetime) method_31472();
    }
}
