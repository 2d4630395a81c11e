/*
 * A projectile that explodes through the IThematicExplosion default createExplosion, using radius
 * RANGE and the damage from method_7438. It explodes when method_7454 reports a hit, or when a
 * tick leaves it in a block whose state check passes. explode always removes the entity, but it
 * only creates the blast when the owner is living.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.IThematicExplosion;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

/**
 * Wind-up teeth thrown by the Joker: they explode (range 2) on the first entity they hit or where
 * they land.
 */
public class ExplodingTeethAbstractEntity extends class_1676 implements IThematicExplosion {
    private static final float RANGE = 2;
    private double damage;

    public ExplodingTeethAbstractEntity(class_1299<? extends ExplodingTeethAbstractEntity> type, class_1937 world) {
        super(type, world);
    }

    public ExplodingTeethAbstractEntity(class_1937 world, class_1657 owner) {
        this(ThematicEntities.EXPLODING_TEETH, world);
        method_7432(owner);
    }

    /**
     * Damage stays 0 unless this is called before the teeth go off; it is cast to float for the
     * blast.
     */
    public void method_7438(double damage) {
        this.damage = damage;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        explode();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Striking a solid block also sets them off.
        if (method_5805() && method_37908().method_8320(method_24515()).method_26216(method_37908(), method_24515())) explode();
    }

    private void explode() {
        // With no living owner nothing explodes, yet the entity is still removed on the next line.
        if (method_24921() instanceof class_1309 owner) createExplosion(owner, method_24515(), (float) damage, RANGE);
        method_31472();
    }
}
