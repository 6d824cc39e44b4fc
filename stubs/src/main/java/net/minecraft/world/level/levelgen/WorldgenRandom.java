// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.levelgen;

public class WorldgenRandom extends LegacyRandomSource {
    public WorldgenRandom(long seed) { super(seed); }

    /** Seeds from the world seed and a chunk, as the game does for each structure start. */
    public void setLargeFeatureSeed(long worldSeed, int chunkX, int chunkZ) {
        setSeed(worldSeed);
        long a = m_188505_(), b = m_188505_();
        setSeed(chunkX * a ^ chunkZ * b ^ worldSeed);
    }
}
