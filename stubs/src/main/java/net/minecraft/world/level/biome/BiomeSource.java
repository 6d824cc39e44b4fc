// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.biome;

import java.util.function.BiFunction;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public class BiomeSource {
    /** The biome at a block column; plains everywhere unless a test says otherwise. */
    public BiFunction<Integer, Integer, ResourceKey<Biome>> biomeAt = (x, z) -> Biomes.PLAINS;

    public Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        return Registry.of(Registries.BIOME).m_203636_(biomeAt.apply(quartX << 2, quartZ << 2)).orElseThrow();
    }
}
