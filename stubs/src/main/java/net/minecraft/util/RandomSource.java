// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    static RandomSource m_216335_(long seed) { return new LegacyRandomSource(seed); }

    void setSeed(long seed);
    int m_188503_(int bound);
    long m_188505_();
    float m_188501_();
    double m_188500_();
}
