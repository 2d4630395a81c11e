/*
 * A pressed, temporarily active ability that, on activation, picks one of three effects at random
 * and stores the choice under GIFT_OF_THE_GODS_KEY. getEffectedPart returns that stored integer
 * while the ability is active and -1 otherwise. onActivate reads the choice back through
 * getEffectedPart to decide which effect to apply, and abilityRenderLayer supplies a layer built
 * with this ability's id.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.GiftOfTheGodsRenderLayer;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GiftOfTheGodsAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    /**
     * This player-data key holds the integer from 0 to 2 picked on activation.
     */
    public static final String GIFT_OF_THE_GODS_KEY = "EffectedGiftOfTheGods";

    public GiftOfTheGodsAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer thematicArmorPlayerRenderer) {
        return new GiftOfTheGodsRenderLayer<>(thematicArmorPlayerRenderer, getId());
    }


    public int getEffectedPart(class_1657 playerEntity) {
        // -1 means the ability is not active, and it matches no case in onActivate's switch.
        if (!AbilityUtils.isActive(playerEntity, abilityId)) return -1;

        return AbilityUtils.getInteger(playerEntity, GIFT_OF_THE_GODS_KEY);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {

    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        // nextInt(0, 3) yields 0, 1 or 2, one value for each switch case.
        AbilityUtils.storeInteger(player, GIFT_OF_THE_GODS_KEY, Thematic.random.nextInt(0, 3));
        switch (getEffectedPart(player)) {
            // Case 0 divides the amplifier by 3 with integer division, so amplifier 5 gives level
            // 1 and amplifier 6 gives 2; cases 1 and 2 use the amplifier whole, and all three last
            // duration(player) ticks.
            case 0 -> player.method_6092(new class_1293(class_1294.field_5904, (int) duration(player), (int) amplifier(player) / 3));
            case 1 -> player.method_6092(new class_1293(class_1294.field_5910, (int) duration(player), (int) amplifier(player)));
            case 2 -> player.method_6092(new class_1293(class_1294.field_5907, (int) duration(player), (int) amplifier(player)));
        }
    }

}
