// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.core;

public class QuartPos {
    public static int m_175400_(int block) { return block >> 2; }
}
