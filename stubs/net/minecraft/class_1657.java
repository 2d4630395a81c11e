// Stand-in for the game's player (PlayerEntity): inventory, chat and action-bar messages, the attack step.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_1657 extends class_1309 {
    private static final class_1299<class_1657> TYPE = new class_1299<>((t, w) -> new class_1657(w, "player"), 0.6f, 1.8f);
    public final String name;
    private final class_1661 inventory = new class_1661();
    public final List<class_2561> messages = new ArrayList<>();
    public final List<class_2561> actionBar = new ArrayList<>();

    public class_1657(class_1937 world, String name) {
        super(TYPE, world);
        this.name = name;
    }

    public class_1661 method_31548() { return inventory; }
    @Override public float method_5751() { return 1.62f; }

    public void method_43496(class_2561 text) { messages.add(text); }
    public void method_7353(class_2561 text, boolean toActionBar) { (toActionBar ? actionBar : messages).add(text); }

    // Fabric's attack callback first; a result other than PASS stops the attack
    public void method_7324(class_1297 target) {
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(this, method_37908(), class_1268.field_5808, target, null);
        if (result != class_1269.field_5811) return;
        // A fixed 1 damage, skipping the target's attack handling; in the game damage comes from
        // the player's attributes and weapon.
        target.method_5643(method_48923().method_48802(this), 1.0f);
    }
}
