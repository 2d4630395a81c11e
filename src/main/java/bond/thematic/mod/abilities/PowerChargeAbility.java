/*
 * Press ability tied to a corps type, whose prefix names the beam texture.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

/** A lantern corps' charge ability; its corps picks the unleash beam's texture (textures/armor/<prefix>.png). */
public class PowerChargeAbility extends ThematicAbility {
    /**
     * Fixed at construction; read through getCorpsType.
     */
    private final CorpsType corpsType;

    public PowerChargeAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType;
    }

    public CorpsType getCorpsType() {
        return corpsType;
    }

    public enum CorpsType {
        WILLPOWER("willpower_beam"),
        FEAR("fear_beam");

        /**
         * Texture name for the corps, e.g. WILLPOWER gives "willpower_beam".
         */
        private final String prefix;

        CorpsType(String prefix) {
            this.prefix = prefix;
        }

        public String getPrefix() {
            return prefix;
        }
    }
}
