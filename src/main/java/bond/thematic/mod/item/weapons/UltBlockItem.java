package bond.thematic.mod.item.weapons;

import net.minecraft.class_1792;

/**
 * The block put on a target's head by Elastic Asphyxiation.
 */
public class UltBlockItem extends class_1792 {
}
