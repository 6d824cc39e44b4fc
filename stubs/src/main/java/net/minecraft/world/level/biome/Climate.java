// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.biome;

public class Climate {
    /** The noise sampler of a world; the flat world's biomes come from the biome source alone. */
    public static final class Sampler {
    }
}
