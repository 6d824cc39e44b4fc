/*
 * Places a cluster of two or three skyscrapers starting at a chunk's minimum corner. The start
 * check samples the surface and ocean-floor heights at that corner only and rejects low or
 * water-covered ground. The stub's builder later runs generatePieces, which draws the tower count,
 * sizes and styles from the context's random. Each tower re-reads its own ground height and biome
 * before a SkyscraperPiece is added.
 */
package com.lorsario.spidercity.worldgen;

import com.mojang.serialization.Codec;
import com.lorsario.spidercity.registry.ModStructures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/**
 * A small group of two or three skyscrapers at ground level.
 * Each tower is styled after the biome it stands in.
 */
public class SkyscraperStructure extends Structure {
    public static final Codec<SkyscraperStructure> CODEC = m_226607_(SkyscraperStructure::new);

    // Tower positions relative to the chunk's minimum corner.
    private static final int[][] TOWER_OFFSETS = {{0, 0}, {20, 2}, {2, 21}};

    public SkyscraperStructure(StructureSettings settings) {
        super(settings);
    }

    /**
     * Biome checks run in order (sandy, then frost, then mossy) and the first match wins. Only
     * when none match is a random value drawn, giving styles 0 to 2, the general entries of
     * SkyscraperPiece's style tables. So a biome-matched tower consumes one fewer random value,
     * which shifts every later draw for the towers after it.
     */
    static int pickStyle(Holder<Biome> biome, WorldgenRandom random) {
        if (biome.m_203565_(Biomes.f_48203_) || biome.m_203656_(BiomeTags.f_207607_)
                || biome.m_203656_(BiomeTags.f_215816_)) {
            return SkyscraperPiece.STYLE_SANDY;
        }
        if (biome.m_203565_(Biomes.f_186761_) || biome.m_203565_(Biomes.f_48182_)
                || biome.m_203565_(Biomes.f_48152_) || biome.m_203565_(Biomes.f_186755_)
                || biome.m_203565_(Biomes.f_186756_) || biome.m_203565_(Biomes.f_186757_)
                || biome.m_203565_(Biomes.f_186758_)) {
            return SkyscraperPiece.STYLE_FROST;
        }
        if (biome.m_203656_(BiomeTags.f_207610_) || biome.m_203656_(BiomeTags.f_207611_)
                || biome.m_203656_(BiomeTags.f_207609_)) {
            return SkyscraperPiece.STYLE_MOSSY;
        }
        return random.m_188503_(3); // otherwise one of the three general styles
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos pos = context.f_226628_();
        int baseX = pos.m_45604_();
        int baseZ = pos.m_45605_();

        // Only on dry land at or above y=62.
        int surface = context.f_226622_().m_223235_(baseX, baseZ,
                Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        int ocean = context.f_226622_().m_223235_(baseX, baseZ,
                Heightmap.Types.OCEAN_FLOOR_WG, context.f_226629_(), context.f_226624_());
        // The world-surface heightmap stops at the top of any water while the ocean-floor one
        // stops at solid ground, so a gap of more than one block means water covers the spot.
        if (surface < 62 || surface - ocean > 1) {
            return Optional.empty();
        }

        BlockPos origin = new BlockPos(baseX, surface, baseZ);
        // The lambda captures the context, so its random and heightmap sources are used only when
        // the pieces are built.
        return Optional.of(new GenerationStub(origin, builder -> generatePieces(builder, context, baseX, baseZ)));
    }

    private void generatePieces(StructurePiecesBuilder builder, GenerationContext context,
                                int baseX, int baseZ) {
        WorldgenRandom random = context.f_226626_();
        // Gives 2 or 3 towers, which the three TOWER_OFFSETS entries cover.
        int towerCount = 2 + random.m_188503_(2); // 2-3 towers
        for (int i = 0; i < towerCount; i++) {
            int x = baseX + TOWER_OFFSETS[i][0];
            int z = baseZ + TOWER_OFFSETS[i][1];
            int surface = context.f_226622_().m_223235_(x, z,
                    Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
            // The height is sampled again at each tower's own corner, so a tower can be dropped
            // even after the chunk check passed. A dropped tower draws no size or style values.
            if (surface < 60) {
                continue; // skip towers whose ground lies below y=60
            }
            // QuartPos turns block coordinates into the biome grid's four-block cells, and the
            // biome is read at the tower's surface height.
            Holder<Biome> biome = context.f_226622_().m_62218_().m_203407_(
                    QuartPos.m_175400_(x), QuartPos.m_175400_(surface), QuartPos.m_175400_(z),
                    context.f_226624_().m_224579_());
            int footprintX = 9 + random.m_188503_(3) * 2;    // 9, 11, or 13 wide
            int footprintZ = 9 + random.m_188503_(3) * 2;
            // A draw of 0 gives a 16-block tower and 24 gives 40. The piece's bounding box then
            // spans from the surface up to surface + height - 1.
            int height = 16 + random.m_188503_(25);          // 16-40
            int style = pickStyle(biome, random);
            builder.m_142679_(new SkyscraperPiece(x, surface, z, footprintX, footprintZ, height, style));
        }
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.SKYSCRAPER.get();
    }
}
