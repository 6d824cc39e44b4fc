// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public class BiomeTags {
    public static final TagKey<Biome> f_207607_ = bind("is_badlands", Biomes.BADLANDS);
    public static final TagKey<Biome> f_215816_ = bind("is_savanna", Biomes.SAVANNA);
    public static final TagKey<Biome> f_207609_ = bind("is_taiga", Biomes.TAIGA, Biomes.f_186761_);
    public static final TagKey<Biome> f_207610_ = bind("is_jungle", Biomes.JUNGLE);
    public static final TagKey<Biome> f_207611_ = bind("is_forest", Biomes.FOREST);
    public static final TagKey<Biome> IS_OVERWORLD = bind("is_overworld", Biomes.ALL.toArray(ResourceKey[]::new));

    /**
     * Members are fixed in code here, unlike the game, where data packs fill tags when they load.
     */
    @SafeVarargs
    private static TagKey<Biome> bind(String name, ResourceKey<Biome>... members) {
        return Registry.of(Registries.BIOME).bindTag(new TagKey<>(Registries.BIOME, new ResourceLocation(name)), members);
    }
}
