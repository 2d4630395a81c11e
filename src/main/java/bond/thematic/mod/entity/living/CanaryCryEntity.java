/*
 * A projectile that reads its damage from the owner's armor when it hits, not when it is made. The
 * player constructor sets the owner and start position and caches the canary_cry particle.
 * method_7454 hurts a living target and then removes the entity. Each tick emits one particle
 * before the base update and removes the entity once age passes LIFETIME.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

/**
 * A short-lived sonic blast. It hurts the first living entity it meets by the owner's canary_cry
 * damage, unless cosmetic, and is gone on the hit. It trails the cry particle.
 */
public class CanaryCryEntity extends class_1676 {
    private static final int LIFETIME = 20;
    private boolean cosmetic;
    private class_2394 particle;

    public CanaryCryEntity(class_1299<? extends CanaryCryEntity> type, class_1937 world) {
        super(type, world);
        // The type constructor is the factory ThematicEntities uses, so entities made that way
        // have cosmetic false and no particle.
        this.gravity = 0;
    }

    public CanaryCryEntity(class_1937 world, class_1657 owner, boolean cosmetic) {
        this(ThematicEntities.CANARY_CRY, world);
        this.cosmetic = cosmetic;
        method_7432(owner);
        method_33574(owner.method_33571());
        var cry = ThematicHelper.getAbility(owner, "canary_cry");
        // The particle stays null when the owner lacks canary_cry or its assets, and then the tick
        // emits nothing.
        if (cry != null && cry.assets() != null) particle = cry.assets().particleEffect();
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (!cosmetic && hit.method_17782() instanceof class_1309 target && method_24921() instanceof class_1657 owner) {
            ThematicArmor armor = AbilityUtils.getArmor(owner);
            // A null armor gives zero damage rather than an error, and the damage call still runs.
            float damage = armor == null ? 0 : (float) armor.abilityValue("canary_cry", "damage");
            target.method_5643(owner.method_48923().method_48802(owner), damage);
        }
        // Removal happens on every hit, including cosmetic ones and ones where the target is not
        // living or the owner is not a player.
        method_31472();
    }

    @Override
    public void method_5773() {
        if (particle != null && method_37908() instanceof class_3218 world) world.method_14199(particle, method_23317(), method_23318(), method_23321(), 1, 0, 0, 0, 0);
        super.method_5773();
        // This check runs after the base tick and is strict, so an age of exactly 20 survives one
        // more check.
        if (age > LIFETIME) method_31472();
    }
}
