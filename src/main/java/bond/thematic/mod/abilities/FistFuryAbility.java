package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;

/** Base of the pressed, ticking melee-flurry abilities; the subclass supplies press and tick. */
public abstract class FistFuryAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * Every fist-fury ability is press type; subclasses pass only their id.
     */
    public FistFuryAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }
}
