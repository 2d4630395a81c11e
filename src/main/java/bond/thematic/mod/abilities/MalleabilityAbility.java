package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

/** Toggled stretchy state; other abilities (elastic_onslaught) read and set it by id. */
public class MalleabilityAbility extends ThematicAbility {

    /**
     * Registered as TOGGLE, with no behaviour beyond the base class.
     */
    public MalleabilityAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }
}
