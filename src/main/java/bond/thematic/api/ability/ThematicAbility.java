/*
 * Base ability: it holds an id, a key kind and assets, reads its numbers from the worn armor's
 * data, and keeps its per-player state through AbilityUtils keyed by its id. press and tick carry
 * the life cycle: a TOGGLE ability flips on and off, a temporarily-active PRESS ability sets its
 * counter to its duration, tick counts that down and at zero switches it off with the counter
 * reset to the full cooldown, and otherwise tick only counts the cooldown down. The remaining
 * methods are hooks with neutral defaults for subclasses. AbilityRegistry keeps one instance per
 * id for every wearer, so per-player state belongs in the component, not in fields.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Base of every ability. Its numbers come from the data of the armor worn in the chest slot; its
 * state (cooldown, active, held) lives in the entity's ability component.
 */
public class ThematicAbility implements IAbilityLike {
    protected final String abilityId;
    private final AbilityType type;
    /**
     * The only field that can change; it stays null unless assets(...) is called.
     */
    private Assets assets;

    public ThematicAbility(String abilityId, AbilityType type) {
        this.abilityId = abilityId;
        this.type = type;
    }

    @Override
    public String getId() {
        return abilityId;
    }

    public AbilityType getType() {
        return type;
    }

    public Assets assets() {
        return assets;
    }

    /**
     * Returns this so registration can chain it, as canary_cry does.
     */
    public ThematicAbility assets(Assets assets) {
        this.assets = assets;
        return this;
    }

    /**
     * Gives 0 when nothing is worn, the armor's file has no entry for this ability, or the entry
     * lacks the key; a missing cooldown therefore means no wait at all.
     */
    private double value(class_1309 entity, String key) {
        ThematicArmor armor = AbilityUtils.getArmor(entity);
        return armor == null ? 0 : armor.abilityValue(abilityId, key);
    }

    /**
     * This and the next four read the same way; the keys are the value names inside an ability
     * entry of the armor's data file.
     */
    public double damage(class_1309 entity) {
        return value(entity, "damage");
    }

    public double cooldown(class_1309 entity) {
        return value(entity, "cooldown");
    }

    public double duration(class_1309 entity) {
        return value(entity, "duration");
    }

    public double range(class_1309 entity) {
        return value(entity, "range");
    }

    public double amplifier(class_1309 entity) {
        return value(entity, "amplifier");
    }

    /**
     * The live counter in the component, unlike cooldown(), which is the configured value from the
     * data file.
     */
    public double getCooldown(class_1309 entity) {
        return AbilityUtils.getCooldown(entity, abilityId);
    }

    public void setCooldown(class_1309 entity, double cooldown) {
        AbilityUtils.setCooldown(entity, cooldown, abilityId);
    }

    public void incrementCooldown(class_1309 entity, double amount) {
        // Not clamped: a negative amount can take the counter below zero, unlike
        // decrementCooldown.
        setCooldown(entity, getCooldown(entity) + amount);
    }

    /** One step of an ability ticked on an interval takes that interval's ticks off. */
    public void decrementCooldown(class_1309 entity) {
        // A tickable ability is only ticked every interval ticks, so it takes the whole interval
        // off: with interval 5 a cooldown of 100 ends after 100 game ticks, not 500. Other
        // abilities, and non-player entities, step by 1.
        int step = this instanceof ITickableAbility tickable && entity instanceof class_1657 player
                ? Math.max(1, tickable.getTickInterval(player, player.method_6118(class_1304.field_6174))) : 1;
        setCooldown(entity, Math.max(0, getCooldown(entity) - step));
    }

    /**
     * The cooldown argument becomes the counter together with the active flag.
     */
    public void setActive(class_1309 entity, double cooldown, boolean active) {
        AbilityUtils.setActive(entity, abilityId, cooldown, active);
    }

    public boolean isHeldDown(class_1309 entity) {
        return AbilityUtils.isHeldDown(entity, abilityId);
    }

    /**
     * A PRESS temporarily-active ability off cooldown (with a target when it needs one) becomes
     * active for its duration; a TOGGLE ability flips, starting its cooldown when switched off.
     */
    public void press(class_1657 player, class_1799 armorStack) {
        boolean active = AbilityUtils.isActive(player, abilityId);
        if (type == AbilityType.TOGGLE) {
            // Switching off starts the full cooldown; switching on needs the counter at zero and
            // leaves it at zero, so tick has nothing to count while the ability is on.
            if (active) setActive(player, cooldown(player), false);
            else if (getCooldown(player) <= 0) setActive(player, 0, true);
        } else if (this instanceof ITemporarilyActiveAbility temporary && type == AbilityType.PRESS && !active
                && getCooldown(player) <= 0 && (!requiresTarget() || getTarget(player) != null)) {
            // The counter now holds the duration, which tick counts down as time left; the state
            // is set before onActivate, so onActivate sees the ability active.
            setActive(player, duration(player), true);
            temporary.onActivate(player, armorStack);
        }
    }

    /**
     * Counts the cooldown down; while a temporarily-active ability is active the counter is its
     * time left, and at zero it ends with its full cooldown.
     */
    public void tick(class_1657 player, class_1799 armorStack, boolean tickCooldown) {
        if (this instanceof ITemporarilyActiveAbility temporary && AbilityUtils.isActive(player, abilityId)) {
            temporary.onActiveTick(player, armorStack);
            // onActiveTick may have ended the ability itself; returning here skips the countdown
            // and the onDeactivate below.
            if (!AbilityUtils.isActive(player, abilityId)) return;
            decrementCooldown(player);
            // With duration 60 and cooldown 200, the ability stays active for 60 counted ticks,
            // then the counter is set to 200 and onDeactivate runs.
            if (getCooldown(player) <= 0) {
                setActive(player, cooldown(player), false);
                temporary.onDeactivate(player, armorStack);
            }
        } else if (tickCooldown && getCooldown(player) > 0) {
            decrementCooldown(player);
        }
    }

    /**
     * Checks the counter only; a subclass that also implements IPressableAbility gets this as its
     * canPress, which handleKey calls.
     */
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0;
    }

    public void serverEvents() {
    }

    public void localEvents() {
    }

    public boolean isBlocked(class_1309 entity) {
        return false;
    }

    public boolean blockMovement(class_1309 entity) {
        return false;
    }

    public boolean stunImmunity(class_1309 entity) {
        return false;
    }

    public class_2561 suffix(class_1657 player) {
        return class_2561.method_30163("");
    }

    /**
     * The id followed by the suffix's text; isBlocked is not used by this default.
     */
    public class_2561 display(class_1657 player, boolean isBlocked) {
        return class_2561.method_30163(abilityId + suffix(player).getString());
    }

    public boolean resetOnEquip() {
        return true;
    }

    public boolean isUltimate() {
        return false;
    }

    public boolean blocksAbilityKeys() {
        return true;
    }

    /**
     * When true, press needs getTarget to find something before activating.
     */
    public boolean requiresTarget() {
        return false;
    }

    /**
     * The first living entity along the player's look within the ability's range.
     */
    public class_1297 getTarget(class_1657 player) {
        // Steps from the eyes along the look in 0.25-block steps up to the range, testing each
        // candidate's box grown by 0.3 against a point-sized box at each step; the first hit wins,
        // so nearer points win over farther ones and candidate order settles ties at one point. A
        // range of 8 tests 33 points; a range of 0 tests only the eye position.
        class_243 eyes = player.method_33571();
        class_243 look = AbilityUtils.lookVector(player);
        List<class_1309> candidates = AbilityUtils.aoeTargets(player, range(player));
        for (double step = 0; step <= range(player); step += 0.25) {
            class_243 point = eyes.method_1019(look.method_1021(step));
            class_238 probe = new class_238(point.field_1352, point.field_1351, point.field_1350, point.field_1352, point.field_1351, point.field_1350);
            for (class_1309 target : candidates) {
                if (target.method_5829().method_1014(0.3).method_994(probe)) return target;
            }
        }
        return null;
    }

    public void scheduleTask(String name, long ticks, Consumer<MinecraftServer> task) {
        ServerTimer.INSTANCE.schedule(name, ticks, task);
    }

    /**
     * Integer division truncates: 125 ms gives 2 ticks, and anything under 100 ms gives 1 tick.
     */
    public void scheduleTaskMilliseconds(String name, long milliseconds, Consumer<MinecraftServer> task) {
        // A server tick is 50 ms.
        scheduleTask(name, Math.max(1, milliseconds / 50), task);
    }

    /**
     * Null by default; heat_vision and seeing_red return their own layers.
     */
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer renderer) {
        return null;
    }

    public HashMap<Stat, Integer> getEffectedStats() {
        return null;
    }

    public void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight) {
    }

    public String getAnimation() {
        return abilityId;
    }

    /**
     * Half a block in front of the eyes, shifted to the side of the hand and a little down.
     */
    public class_243 calculateHandPosition(class_1657 player, boolean mainHand) {
        // Yaw is taken in radians; the side offset of 0.35 runs along (cos yaw, sin yaw), which
        // lies level and at right angles to the horizontal facing, and the sign picks the side for
        // the hand.
        double yaw = Math.toRadians(player.method_36454());
        double side = mainHand ? -0.35 : 0.35;
        return player.method_33571().method_1019(AbilityUtils.lookVector(player).method_1021(0.5))
                .method_1031(Math.cos(yaw) * side, -0.3, Math.sin(yaw) * side);
    }
}
