// Stand-in for the game's living entity (LivingEntity): health, effects, equipment, damage and the travel step.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private float health = method_6063();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new HashMap<>();
    public boolean field_6252;
    public class_1268 field_6266 = class_1268.field_5808;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(method_6063(), health)); }
    /**
     * Fixed at 20 here; the game reads the maximum from the entity's max health attribute.
     */
    public float method_6063() { return 20.0f; }

    @Override public boolean method_5805() { return super.method_5805() && health > 0; }

    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }
    public Collection<class_1293> method_6026() { return effects.values(); }
    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    public boolean method_37222(class_1293 effect, class_1297 source) { return method_6092(effect); }

    // adds the effect, or upgrades the one present (higher amplifier, or same amplifier and longer)
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        // Unlike the game, a weaker effect is dropped, not kept hidden beneath the stronger one.
        if (old != null && (effect.method_5578() < old.method_5578()
                || effect.method_5578() == old.method_5578() && effect.method_5584() <= old.method_5584())) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public class_1268 method_6058() { return class_1268.field_5808; }
    public void method_23667(class_1268 hand, boolean fromServer) {
        field_6252 = true;
        field_6266 = hand;
    }

    // vanilla armor step: no armor points in the stand-in, so the amount is unchanged
    public float method_6132(class_1282 source, float amount) { return amount; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // No invulnerability ticks here, so unlike the game every repeated hit lands in full.
        if (method_37908().field_9236 || !method_5805()) return false;
        method_6033(health - method_6132(source, amount));
        return true;
    }

    // fall damage: ceil(distance - 3) * multiplier when positive
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        int damage = (int) Math.ceil((fallDistance - 3.0f) * multiplier);
        if (damage <= 0) return false;
        method_5643(source, damage);
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) it.remove();
        }
        method_6091(class_243.field_1353);
    }

    // one movement step: gravity in the air, move by velocity, land on a solid block, fall damage on landing
    public void method_6091(class_243 input) {
        class_243 v = method_18798();
        if (!onGround) v = v.method_1031(0, -0.08, 0);
        double x = method_23317() + v.field_1352, y = method_23318(), ny = y + v.field_1351, z = method_23321() + v.field_1350;
        boolean landed = false;
        if (v.field_1351 <= 0) {
            // Only the block column at the entity's position is tested, not its whole box; falling
            // from 65.0 to 64.92 checks block 64 only.
            int bx = (int) Math.floor(x), bz = (int) Math.floor(z);
            for (int b = (int) Math.floor(y) - 1; b >= (int) Math.ceil(ny) - 1; b--) {
                class_2338 below = new class_2338(bx, b, bz);
                if (method_37908().method_8320(below).method_26216(method_37908(), below)) {
                    ny = b + 1;
                    landed = true;
                    break;
                }
            }
        }
        if (ny < y) field_6017 += (float) (y - ny);
        method_5814(x, ny, z);
        double friction = landed ? 0.546 : 0.91;
        method_18800(v.field_1352 * friction, landed ? 0 : v.field_1351 * 0.98, v.field_1350 * friction);
        boolean wasOnGround = onGround;
        onGround = landed;
        if (landed && !wasOnGround && field_6017 > 0) method_5747(field_6017, 1.0f, method_48923().method_48827());
        if (landed) field_6017 = 0;
    }
}
