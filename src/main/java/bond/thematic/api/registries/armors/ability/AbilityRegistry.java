/*
 * Holds the single instance of each ability, keyed by id in registration order. init fills it
 * once; ThematicArmor.getAbilities looks up the ids named in an armor's data file through get, so
 * an ability only works when its id is registered here and listed in that file. Two entries are
 * anonymous ThematicAbility subclasses whose only override is their render layer.
 */
package bond.thematic.api.registries.armors.ability;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.HeatVisionRenderLayer;
import bond.thematic.api.registries.armors.armor.client.layer.SeeingRedRenderLayer;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.mod.abilities.*;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

import static bond.thematic.api.ability.IAbilityLike.AbilityType.*;

/** One instance per ability id, created once at init. */
public final class AbilityRegistry {
    /**
     * Insertion order is kept so that all() lists abilities in registration order.
     */
    private static final Map<String, ThematicAbility> ABILITIES = new LinkedHashMap<>();

    private AbilityRegistry() {
    }

    public static void init() {
        // Repeated calls do nothing, so the instances are never replaced after the first init.
        if (!ABILITIES.isEmpty()) return;
        register(new SolarAbsorptionAbility("solar_absorption"));
        register(new FrostBreathAbility("frost_breath"));
        // No own press or tick: as HOLD, handleKey starts holding on a key press, and the base
        // tick counts its cooldown.
        register(new ThematicAbility("heat_vision", HOLD) {
            @Override
            public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer renderer) {
                return new HeatVisionRenderLayer<>(renderer, getId());
            }
        });
        register(new CallSupermanAbility("call_superman", PRESS));
        // As TOGGLE, the base press switches it on and off.
        register(new ThematicAbility("seeing_red", TOGGLE) {
            @Override
            public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer renderer) {
                return new SeeingRedRenderLayer<>(renderer, getId());
            }
        });
        register(new GiftOfTheGodsAbility("gift_of_the_gods", PRESS));
        register(new LightningSlamAbility("lightning_slam", PRESS));
        register(new LightningThrowAbility("lightning_throw", PRESS));
        register(new LightningShieldAbility("lightning_shield", PRESS));
        register(new ElasticOnslaughtAbility("elastic_onslaught"));
        register(new ElasticAsphyxiationAbility("elastic_asphyxiation"));
        register(new MalleabilityAbility("malleability"));
        register(new ShapeShiftAbility("shapeshift"));
        register(new ChatteringTeethAbility("chattering_teeth", PRESS));
        register(new ChemicalBurnAbility("chemical_burn", false, null));
        // Only the particle is set; texture and model stay null for the render defaults.
        register(new CanaryCryAbility("canary_cry", HOLD).assets(new IAbilityLike.Assets(null, null, ThematicParticleTypes.CRY)));
        register(new BuzzerParryAbility("buzzer_parry"));
        register(new SonicLiftAbility("sonic_lift", PRESS));
        register(new YellowDetectiveWorkAbility("yellow_detective_work", TOGGLE));
        register(new ForMotherlandAbility("for_motherland", PRESS));
        register(new GenericVehicleAbility("vehicle", PRESS, ThematicEntities.VEHICLE));
        register(new PowerChargeAbility("power_charge", PowerChargeAbility.CorpsType.FEAR));
        register(new PowerUnleashHoldAbility("power_unleash"));
    }

    private static void register(ThematicAbility ability) {
        // A repeated id silently replaces the earlier instance, unlike ArmorRegistry, which
        // throws.
        ABILITIES.put(ability.getId(), ability);
    }

    public static ThematicAbility get(String id) {
        return ABILITIES.get(id);
    }

    public static List<ThematicAbility> all() {
        // An unmodifiable snapshot; later registrations do not show up in it.
        return List.copyOf(ABILITIES.values());
    }
}
