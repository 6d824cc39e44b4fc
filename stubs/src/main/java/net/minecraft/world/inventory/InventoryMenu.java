// Stand-in for Minecraft 1.20.1 / Forge 47 (see stubs/README.md); not the game's code.
package net.minecraft.world.inventory;

/** The player's own inventory screen; the host copies the server player to its client each tick. */
public class InventoryMenu {
    private int broadcasts;

    public void m_38946_() { broadcasts++; }

    public int getBroadcasts() { return broadcasts; }
}
