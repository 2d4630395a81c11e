/*
 * Renders armor into buffers and counts vertices per render layer, to check that beam and glow
 * layers appear only in the matching ability states. draw calls method_22993 on the shared client
 * buffer, renders the chest piece with light 15 into a fresh buffer, and checks that the pose
 * stack is balanced. press spawns a player, presses a key and runs one tick. The initializer block
 * runs Launcher.launch after the game and client fields are set, following source order.
 */
package bond.thematic;

import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.ability.AbilityEvents;
import bond.thematic.api.ability.IAbilityLike.Assets;
import bond.thematic.api.registries.armors.ability.AbilityRegistry;
import bond.thematic.api.registries.armors.armor.*;
import bond.thematic.api.registries.armors.armor.client.layer.HeatVisionRenderLayer;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.abilities.GiftOfTheGodsAbility;
import com.mojang.blaze3d.systems.RenderSystem;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.object.GeoBone;

class BeamLayerTest {
    /**
     * Built from thematic:textures/armor/beam.png through layer().
     */
    static final class_1921 BEAM = layer("beam");
    final Game game = new Game();
    final class_4597.class_4598 client = class_310.method_1551().method_22940().method_23001();

    { Launcher.launch(true); }

    static class_1921 layer(String tex) {
        return class_1921.method_23580(new class_2960("thematic", "textures/armor/" + tex + ".png"));
    }

    class_4597.class_4598 draw(class_1657 p, String armor) {
        var a = ArmorRegistry.getArmor(armor);
        var pose = new class_4587();
        var buf = new class_4597.class_4598();
        // heldUnleashBeamAfterTenTicks reads client.buffers() after draw, so the unleash beam is
        // expected there rather than in buf.
        client.method_22993();
        a.getRenderer().render(pose, p, p.method_6118(class_1304.field_6174), a, buf, 0, 15);
        // A nonzero depth would mean the renderer pushed without a matching pop.
        assertEquals(0, pose.depth());
        return buf;
    }

    class_3222 press(String armor, String id) {
        var p = game.player(armor, 10, 10);
        AbilityEvents.handleKey(p, id, true);
        game.tick(1);
        return p;
    }

    // Three bloom layers, then the core pass 50 further on -Z.
    static void assertBeam(class_4597.class_4598 buf, class_1921 layer) {
        var v = buf.buffers().get(layer).vertices;
        // 96 vertices: the core pass begins at index 72, after three bloom layers of 24 each, and
        // its first vertex sits 50 lower on z than vertex 0.
        assertEquals(96, v.size());
        assertEquals(v.get(0).z() - 50, v.get(72).z(), 1e-4);
    }

    @Test
    void heatVisionDrawsWhileHeld() {
        var p = press("superman", "heat_vision");
        assertBeam(draw(p, "superman"), BEAM);
        AbilityEvents.handleKey(p, "heat_vision", false);
        // Release is expected to stop the beam at once, with no tick in between.
        assertEquals(0, draw(p, "superman").vertexCount(BEAM));
    }

    @Test
    void seeingRedDrawsWhileActive() {
        var p = press("supergirl", "seeing_red");
        assertBeam(draw(p, "supergirl"), BEAM);
        // A second press ends seeing_red.
        AbilityEvents.handleKey(p, "seeing_red", true);
        assertEquals(0, draw(p, "supergirl").vertexCount(BEAM));
    }

    @Test
    void heldUnleashBeamAfterTenTicks() {
        var p = press("sinestro", "power_unleash");
        // press's tick plus 8 gives nine ticks with no draw. The tenth tick brings a fear_beam
        // layer of 24 vertices with culling off on the vertices, while RenderSystem.cull stays on.
        game.tick(8);
        draw(p, "sinestro");
        assertTrue(client.buffers().isEmpty());
        game.tick(1);
        draw(p, "sinestro");
        var beam = client.buffers().entrySet().iterator().next();
        assertEquals(layer("fear_beam").texture(), beam.getKey().texture());
        var v = beam.getValue().vertices;
        assertTrue(v.size() == 24 && !v.get(0).cull() && RenderSystem.cull);
    }

    float glowTop(class_1657 p, String armor) {
        // Returns the highest y among alpha 0.6 vertices; with none it returns NaN, and the
        // equality then fails.
        return (float) draw(p, armor).buffers().get(layer(armor)).vertices.stream().filter(v -> v.alpha() == 0.6f)
                .mapToDouble(class_4588.Vertex::y).max().orElse(Double.NaN);
    }

    @Test
    void glowLayersOnTheirPart() {
        assertEquals(2f, glowTop(press("superman", "solar_absorption"), "superman"));
        var b = press("black_adam", "gift_of_the_gods");
        for (int i = 0; i < 3; i++) {
            // Storing part 0, 1 and 2 directly moves the glow top to 2, 1.5 and 0.75.
            AbilityUtils.storeInteger(b, GiftOfTheGodsAbility.GIFT_OF_THE_GODS_KEY, i);
            assertEquals(new float[]{2f, 1.5f, 0.75f}[i], glowTop(b, "black_adam"));
        }
    }

    @Test
    void heatVisionSkipsOrFollowsAssets() {
        var girl = game.player("supergirl", 9, 9);
        // The superman renderer, drawn for a supergirl wearer who holds heat_vision, yields no
        // beam.
        AbilityUtils.startHolding(girl, "heat_vision");
        assertEquals(0, draw(girl, "superman").vertexCount(BEAM));
        var p = press("superman", "heat_vision");
        var armor = ArmorRegistry.getArmor("superman");
        var buf = draw(p, "superman");
        // renderForBone on a head bone is expected to add nothing to buf.
        buf.method_22993();
        armor.getRenderer().getRenderLayers().stream().filter(HeatVisionRenderLayer.class::isInstance).findFirst().get()
                .renderForBone(new class_4587(), armor, new GeoBone("armorHead"), BEAM, buf, null, 0, 15, 0);
        assertTrue(buf.buffers().isEmpty());
        var ability = AbilityRegistry.get("heat_vision");
        try {
            // A model asset at either path gives one layer; a texture-only asset moves the beam to
            // that texture. The finally block resets the assets for other tests.
            for (String model : new String[]{"geo/none.geo.json", "geo/armor/unleash.geo.json"}) {
                ability.assets(new Assets(null, model, null));
                assertEquals(1, draw(p, "superman").buffers().size());
            }
            ability.assets(new Assets("textures/armor/fear_beam.png", null, null));
            assertBeam(draw(p, "superman"), layer("fear_beam"));
        } finally {
            ability.assets(null);
        }
    }
}
