// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(0), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    /** For armour slots, the index in the player's armour inventory. */
    public final int index;

    EquipmentSlot(int index) { this.index = index; }
}
