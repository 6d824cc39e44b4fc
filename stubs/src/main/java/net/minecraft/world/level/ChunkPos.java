// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x, z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public static ChunkPos ofBlock(int blockX, int blockZ) { return new ChunkPos(blockX >> 4, blockZ >> 4); }

    public int m_45604_() { return x << 4; }
    public int m_45605_() { return z << 4; }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
    /**
     * A simpler hash than the game's; equal positions still hash alike.
     */
    @Override public int hashCode() { return 31 * x + z; }
}
