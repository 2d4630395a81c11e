// Stand-in for the game's projectile (ProjectileEntity): owner, aiming, flight with gravity, entity hits.
package net.minecraft;

public class class_1676 extends class_1297 {
    private class_1297 owner;
    protected float gravity = 0.03f;

    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) { this.owner = owner; }
    public class_1297 method_24921() { return owner; }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double r = Math.PI / 180;
        double x = -Math.sin(yaw * r) * Math.cos(pitch * r), y = -Math.sin((pitch + roll) * r), z = Math.cos(yaw * r) * Math.cos(pitch * r);
        method_7485(x, y, z, speed, divergence);
        class_243 sv = shooter.method_18798();
        method_18799(method_18798().method_1031(sv.field_1352, shooter.method_24828() ? 0 : sv.field_1351, sv.field_1350));
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_5819 random = method_37908().field_9229;
        double spread = 0.0172275 * divergence;
        class_243 v = new class_243(x, y, z).method_1029().method_1031(
                spread * (random.method_43058() - random.method_43058()),
                spread * (random.method_43058() - random.method_43058()),
                spread * (random.method_43058() - random.method_43058())).method_1021(speed);
        method_18799(v);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350))));
    }

    protected void method_7454(class_3966 hit) {}

    // flies by its velocity; the first living entity met along the move (not the owner) is hit
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798();
        class_238 box = method_5829(), moved = box.method_1012(v.field_1352, v.field_1351, v.field_1350);
        class_238 swept = new class_238(Math.min(box.field_1323, moved.field_1323), Math.min(box.field_1322, moved.field_1322),
                Math.min(box.field_1321, moved.field_1321), Math.max(box.field_1320, moved.field_1320),
                Math.max(box.field_1325, moved.field_1325), Math.max(box.field_1324, moved.field_1324));
        class_1297 hit = null;
        // Blocks are never tested, so the projectile flies through terrain, and unlike the game's
        // projectiles it keeps full speed with no air drag.
        for (class_1297 e : method_37908().entities) {
            if (e instanceof class_1309 && e != owner && e.method_5805() && e.method_5829().method_994(swept)
                    && (hit == null || e.method_19538().method_1025(method_19538()) < hit.method_19538().method_1025(method_19538()))) hit = e;
        }
        if (hit != null) method_7454(new class_3966(hit));
        if (!method_5805()) return;
        method_33574(method_19538().method_1019(v));
        method_18799(v.method_1031(0, -gravity, 0));
        if (age >= 200) method_31472();
    }
}
