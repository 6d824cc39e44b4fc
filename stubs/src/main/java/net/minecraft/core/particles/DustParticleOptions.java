// Stand-in for Minecraft 1.20.1 / Forge 47 (see stubs/README.md); not the game's code.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    public Vector3f getColor() { return color; }
    public float getScale() { return scale; }

    @Override public ParticleType<?> m_6012_() { return ParticleTypes.DUST; }
}
