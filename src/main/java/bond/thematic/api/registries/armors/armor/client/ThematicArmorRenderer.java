package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.minecraft.class_2960;

import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * The armor renderer of one armor: the shared armor model, the armor's own texture, and the render layer of every
 * ability of the armor that has one.
 */
public class ThematicArmorRenderer extends GeoArmorRenderer<ThematicArmor> {

    public ThematicArmorRenderer(ThematicArmor armor) {
        // Every armor uses this one model file. Only the texture differs between armors.
        super(class_2960.method_43902("thematic", "geo/armor/armor.geo.json"));
        // Layers are fixed when the renderer is built, so abilities added to the armor later get
        // none. An ability that returns a null layer adds nothing.
        for (ThematicAbility ability : armor.getAbilities()) {
            GeoRenderLayer<ThematicArmor> layer = ability.abilityRenderLayer(this);
            if (layer != null) addRenderLayer(layer);
        }
    }

    @Override
    public class_2960 getTextureLocation(ThematicArmor armor) {
        // An armor with id "x" is drawn with thematic:textures/armor/x.png.
        return class_2960.method_43902("thematic", "textures/armor/" + armor.getId() + ".png");
    }
}
