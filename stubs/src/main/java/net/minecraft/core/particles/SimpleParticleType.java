// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String name) { super(name); }

    @Override public ParticleType<?> m_6012_() { return this; }
}
