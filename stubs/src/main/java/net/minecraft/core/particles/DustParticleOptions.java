// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions(Vector3f color, float scale) {
    }

    @Override public ParticleType<?> m_6012_() { return ParticleTypes.DUST; }
}
