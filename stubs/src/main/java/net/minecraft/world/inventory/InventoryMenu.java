// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.inventory;

/** The player's own inventory screen; the host copies the server player to its client each tick. */
public class InventoryMenu {
    public void m_38946_() {
    }
}
