// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.core.particles;

/**
 * Unlike the game's, these types are built by name and never registered.
 */
public class ParticleTypes {
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item");
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("dust");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("cloud");
    public static final SimpleParticleType f_123808_ = new SimpleParticleType("crit");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("end_rod");
    public static final SimpleParticleType f_175826_ = new SimpleParticleType("flash");
    public static final SimpleParticleType f_175830_ = new SimpleParticleType("electric_spark");
}
