/*
 * Spray ability whose effect launches a CanaryCryEntity along the player's pitch and yaw with
 * speed 5 and no spread, and sometimes plays the cry sound. The entity is spawned only where
 * field_9236 is false.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.CanaryCryEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1657;
import net.minecraft.class_2394;
import net.minecraft.class_3419;

public class CanaryCryAbility extends ParticleSpray {
    public CanaryCryAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    public static void effect(class_1657 playerEntity, double damage, int duration, class_2394 particleEffect) {

        if (!playerEntity.method_37908().field_9236) {
            CanaryCryEntity canaryCryEntity = new CanaryCryEntity(playerEntity.method_37908(), playerEntity, false);
            canaryCryEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 5F, 0.0F);
            playerEntity.method_37908().method_8649(canaryCryEntity);
        }

        // nextInt(10) == 1 gives the sound a 1-in-10 chance per call. It runs regardless of
        // field_9236, unlike the spawn.
        if (Thematic.random().nextInt(10) == 1) {
            playerEntity.method_37908().method_8396(playerEntity, playerEntity.method_24515(), ThematicSounds.CANARY_CRY, class_3419.field_15248, .5f, 1.0F);
        }
    }

    /**
     * Forwards this player's damage, duration and particle asset to the static method.
     */
    @Override
    public void effect(class_1657 playerEntity) {
        effect(playerEntity, damage(playerEntity), (int) duration(playerEntity), assets().particleEffect());
    }
}
