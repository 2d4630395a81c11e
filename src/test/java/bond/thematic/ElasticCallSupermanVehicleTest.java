package bond.thematic;

import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.ability.AbilityEvents;
import bond.thematic.api.registries.armors.ability.AbilityRegistry;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_2489;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ElasticCallSupermanVehicleTest {
    private static void key(class_3222 player, String id) {
        AbilityEvents.handleKey(player, id, true);
        AbilityEvents.handleKey(player, id, false);
    }

    private static String chest(class_3222 player) {
        return ((ThematicArmor) player.method_6118(class_1304.field_6174).method_7909()).getId();
    }

    private static List<class_1297> vehicles(Game game) {
        return game.world.entities.stream().filter(e -> e instanceof AbstractVehicleEntity).toList();
    }

    @Test
    void elasticAsphyxiationHoldsTheTargetThenReturnsTheUser() {
        Game game = new Game();
        class_3222 player = game.player("plastic_man", 0.5, 0.5);
        key(player, "elastic_asphyxiation");
        assertFalse(AbilityUtils.isActive(player, "elastic_asphyxiation"), "no target in sight");

        class_1308 mob = game.mob(0.5, 3.5);
        key(player, "shapeshift");
        EntityComponents.SHAPE_SHIFT.get(player).capture(Game.MOB);
        key(player, "elastic_asphyxiation");
        assertTrue(AbilityUtils.isActive(player, "elastic_asphyxiation"));
        assertEquals(11, player.method_6112(ThematicStatusEffects.field_5905).method_5578());
        assertFalse(AbilityUtils.isActive(player, "shapeshift"));
        assertEquals(200, AbilityUtils.getCooldown(player, "shapeshift"));
        assertFalse(EntityComponents.SHAPE_SHIFT.get(player).isCaptured());

        Random saved = Thematic.random;
        Thematic.random = new Random() { @Override public float nextFloat() { return 0.95f; } };
        try {
            game.tick(3);
        } finally {
            Thematic.random = saved;
        }
        assertEquals(17, mob.method_6032(), 1e-6);
        assertEquals(3.5, player.method_23317(), 1e-6, "moved beside the target");
        assertEquals(6.5, player.method_23321(), 1e-6);
        assertTrue(AbilityUtils.isActive(player, "elastic_asphyxiation"), "turned to the target's eyes");

        mob.method_31472();
        game.tick(1);
        assertFalse(AbilityUtils.isActive(player, "elastic_asphyxiation"));
        assertEquals(1200, AbilityUtils.getCooldown(player, "elastic_asphyxiation"));
        assertFalse(player.method_6059(ThematicStatusEffects.field_5905));
        assertEquals(0.5, player.method_23317(), 1e-6);
        assertEquals(0.5, player.method_23321(), 1e-6);
    }

    @Test
    void elasticOnslaughtPunchesTheClosestUntilItEndsAndIsBlockedByMalleability() {
        Game game = new Game();
        class_3222 player = game.player("plastic_man", 0.5, 0.5);
        class_1308 mob = game.mob(3.5, 0.5);
        key(player, "malleability");
        key(player, "elastic_onslaught");
        assertFalse(AbilityUtils.isActive(player, "elastic_onslaught"), "blocked while malleability is active");

        key(player, "malleability");
        key(player, "elastic_onslaught");
        assertTrue(AbilityUtils.isActive(player, "elastic_onslaught"));
        game.tick(1);
        assertEquals(18, mob.method_6032(), 1e-6);
        assertTrue(player.field_6252, "swung");
        assertEquals(-90, player.method_36454(), 1e-3, "faces the target");
        game.tick(100);
        assertFalse(AbilityUtils.isActive(player, "elastic_onslaught"));
        assertEquals(300, AbilityUtils.getCooldown(player, "elastic_onslaught"));
        assertFalse(AbilityUtils.isActive(player, "malleability"));
    }

    @Test
    void callSupermanCapturesThePlayerAndHitsTheArea() {
        Game game = new Game();
        class_3222 player = game.player("supergirl", 0.5, 0.5);
        class_1308 mob = game.mob(0.5, 3.5);
        key(player, "call_superman");
        assertEquals("superman", chest(player));
        assertTrue(mob.method_6059(ThematicStatusEffects.field_38092) && mob.method_6059(ThematicStatusEffects.field_5921));
        assertTrue(AbilityUtils.isActive(player, "flight"));
        assertEquals(15, player.method_18798().field_1351, 1e-6);
        assertEquals("thematic:lois_scream", game.world.sounds.get(0).sound().method_14833().toString());
        assertEquals(2400, ((class_2489) EntityComponents.PERSISTENT_DATA_COMPONENT.get(player).get("call_superman_cooldown")).method_10697());

        game.tick(200);
        assertEquals("supergirl", chest(player));
        assertEquals(2400, AbilityUtils.getCooldown(player, "call_superman"), "pending cooldown moved in");
        assertEquals(0, ((class_2489) EntityComponents.PERSISTENT_DATA_COMPONENT.get(player).get("call_superman_cooldown")).method_10697());
        game.tick(1);
        assertEquals(2399, AbilityUtils.getCooldown(player, "call_superman"), "moved once");
    }

    @Test
    void callSupermanRefusedCaptureUndoesTheRecord() {
        Game game = new Game();
        class_3222 player = game.player("supergirl", 0.5, 0.5);
        class_1308 mob = game.mob(0.5, 3.5);
        EntityComponents.ARMOR_CAPTURE.get(player).createCapture(ArmorRegistry.getArmor("supergirl").method_7854(), 1, 50);
        key(player, "call_superman");
        assertEquals("supergirl", chest(player));
        assertEquals(0, AbilityUtils.getCooldown(player, "call_superman"));
        assertFalse(AbilityUtils.isActive(player, "call_superman"));
        assertEquals(0, ((class_2489) EntityComponents.PERSISTENT_DATA_COMPONENT.get(player).get("call_superman_cooldown")).method_10697());
        assertTrue(mob.method_6026().isEmpty());
    }

    @Test
    void vehicleIsSummonedRecalledAndUnlinkedWhenDead() {
        Game game = new Game();
        class_3222 player = game.player("ted_kord", 0.5, 0.5);
        var vehicle = AbilityRegistry.get("vehicle");
        key(player, "vehicle");
        assertEquals(1, vehicles(game).size());
        class_1297 car = vehicles(game).get(0);
        assertEquals(2.5, car.method_23317(), 1e-6);
        assertEquals(0, vehicle.getCooldown(player));
        assertEquals("Recall Vehicle", vehicle.display(player, false).getString());

        game.tick(5);
        player.method_5808(10.5, 64, 10.5, 0, 0);
        key(player, "vehicle");
        assertEquals(1, vehicles(game).size());
        assertEquals(12.5, car.method_23317(), 1e-6);
        assertEquals(10.5, car.method_23321(), 1e-6);

        ((AbstractVehicleEntity) car).method_6033(0);
        game.tick(1);
        assertEquals(199, vehicle.getCooldown(player));
        assertEquals("vehicle", vehicle.display(player, false).getString());
        key(player, "vehicle");
        assertTrue(vehicles(game).isEmpty(), "on cooldown");
    }
}
