// Stand-in for the game's entity class (Entity): position, velocity, world, damage hooks.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    boolean onGround;
    private boolean removed;
    private int fireTicks;
    public boolean field_6007, field_6037;
    public float field_6017;
    public String team;
    public int age;

    public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }

    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    public float method_5751() { return type.height * 0.85f; }
    public class_243 method_33571() { return new class_243(x, y + method_5751(), z); }
    public float method_5739(class_1297 other) { return (float) method_19538().method_1022(other.method_19538()); }

    public class_238 method_5829() {
        double w = type.width / 2;
        return new class_238(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_33574(class_243 v) { method_5814(v.field_1352, v.field_1351, v.field_1350); }
    public void method_20620(double x, double y, double z) { method_5814(x, y, z); }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    // turns yaw and pitch so that the anchor (eyes or feet) faces the target
    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 from = anchor == class_2183.class_2184.field_9851 ? method_33571() : method_19538();
        double dx = target.field_1352 - from.field_1352, dy = target.field_1351 - from.field_1351, dz = target.field_1350 - from.field_1350;
        method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        // Yaw is left unwrapped, in (-270, 90] degrees, while the game wraps both angles into the
        // -180 to 180 range.
        method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f);
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    public boolean method_24828() { return onGround; }
    public void method_20803(int ticks) { fireTicks = ticks; }
    public int method_20802() { return fireTicks; }
    public boolean method_5701() { return false; }
    public void method_5673(class_1304 slot, class_1799 stack) {}

    public boolean method_5805() { return !removed; }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    /**
     * Teams are plain strings with no scoreboard behind them; an entity with a null team is
     * nobody's teammate.
     */
    public boolean method_5722(class_1297 other) { return team != null && team.equals(other.team); }
    public boolean method_5698(class_1297 attacker) { return false; }
    public boolean method_5643(class_1282 source, float amount) { return false; }

    public class_2168 method_5671() { return new class_2168(this, this instanceof class_3222 p ? p.permissionLevel : 0); }
    public class_8109 method_48923() { return world.method_48963(); }

    // base tick: age and burning (1 damage every 20 ticks while on fire)
    public void method_5773() {
        age++;
        // Unlike the game, no entity is immune to fire here and water never puts the flames out.
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0) method_5643(method_48923().method_48830(), 1.0f);
            fireTicks--;
        }
    }
}
