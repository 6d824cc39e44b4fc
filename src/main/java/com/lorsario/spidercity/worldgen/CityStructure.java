package com.lorsario.spidercity.worldgen;

import com.mojang.serialization.Codec;
import com.lorsario.spidercity.registry.ModStructures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/**
 * Procedural city generator.
 * A grid of lots is laid out around the chunk; each lot is a CityCellPiece at the city's
 * ground level. Houses are capped, and the centre lot always carries an iron golem.
 */
public class CityStructure extends Structure {
    /**
     * Built through the inherited codec helper, so the settings codec alone defines this
     * structure's config.
     */
    public static final Codec<CityStructure> CODEC = m_226607_(CityStructure::new);

    static final int CELLS = 7;       // cells per side
    static final int CELL_SIZE = 24;  // blocks per lot

    public CityStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos pos = context.f_226628_();
        int baseX = pos.m_45604_();
        int baseZ = pos.m_45605_();

        // Sample a 5x5 grid around the chunk: every sample must be dry land at or above y=62,
        // and the surface heights may differ by at most 10 blocks.
        int minSurface = Integer.MAX_VALUE;
        int maxSurface = Integer.MIN_VALUE;
        // The 7 x 24 grid runs from 72 blocks before the chunk origin to 95 past it (see buildCity),
        // so these offsets span it and the samples cover the whole city footprint.
        int[] offs = {-72, -36, 0, 48, 95};
        for (int dx : offs) {
            for (int dz : offs) {
                int x = baseX + dx;
                int z = baseZ + dz;
                int surface = context.f_226622_().m_223235_(x, z,
                        Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
                int floor = context.f_226622_().m_223235_(x, z,
                        Heightmap.Types.OCEAN_FLOOR_WG, context.f_226629_(), context.f_226624_());
                // A gap of more than 1 between the surface and the ocean floor means fluid stands
                // above the ground here.
                if (surface < 62 || surface - floor > 1) return Optional.empty(); // (near) water
                if (surface < minSurface) minSurface = surface;
                if (surface > maxSurface) maxSurface = surface;
            }
        }
        if (maxSurface - minSurface > 10) return Optional.empty(); // too uneven

        // The city ground level is the surface at the chunk origin, which the checks above put
        // within 10 blocks of every sample.
        int y = context.f_226622_().m_223235_(baseX, baseZ,
                Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());

        BlockPos origin = new BlockPos(baseX, y, baseZ);
        return Optional.of(new GenerationStub(origin, builder -> generatePieces(builder, context, baseX, baseZ, y)));
    }

    private void generatePieces(StructurePiecesBuilder builder, GenerationContext context,
                                int baseX, int baseZ, int cityY) {
        // At most 4 houses, and a target of 4-5 golems.
        buildCity(builder, context, baseX, baseZ, cityY, CELLS, 4, 4 + context.f_226626_().m_188503_(2));
    }

    /**
     * Shared layout generator: a cells x cells grid of lots around the given ground position.
     */
    static void buildCity(StructurePiecesBuilder builder, GenerationContext context,
                          int baseX, int baseZ, int cityY, int cells, int houseCap, int golemTarget) {
        WorldgenRandom random = context.f_226626_();
        // Centres the grid on the chunk origin: with 7 cells, the origin sits 3 * 24 = 72 blocks
        // west and north, so the grid spans 168 blocks.
        int originX = baseX - (cells / 2) * CELL_SIZE;
        int originZ = baseZ - (cells / 2) * CELL_SIZE;

        int houses = 0;
        int golems = 0;
        for (int cx = 0; cx < cells; cx++) {
            for (int cz = 0; cz < cells; cz++) {
                // Rolled before the cap check, so a house roll past the cap falls through and
                // becomes kind 1.
                int houseRoll = random.m_188503_(100);
                int kind;
                // Rolls 0-24 give a house while under the cap, 25-77 kind 1, and 78-99 kind 2.
                if (houseRoll < 25 && houses < houseCap) {
                    kind = 0; // house
                    houses++;
                } else if (houseRoll < 78) {
                    kind = 1; // most frequent lot type
                } else {
                    kind = 2;
                }
                int style = random.m_188503_(3);
                // One of 20, 24, 28, 32, 36 or 40.
                int towerTop = 20 + random.m_188503_(6) * 4;
                boolean carriesGolem = false;
                // With an even cell count this is the cell just past the middle, not a true
                // centre.
                boolean isCenter = (cx == cells / 2 && cz == cells / 2);
                if (isCenter) {
                    carriesGolem = true; // the centre lot always gets a golem
                    golems++;
                } else if (golems < golemTarget && (kind == 2 || random.m_188503_(8) == 0)) {
                    // Other lots get one while under the target: always for kind 2, otherwise 1 in 8.
                    carriesGolem = true;
                    golems++;
                }
                // Lot corners step by CELL_SIZE from the grid origin, so neighbouring lots never
                // overlap.
                builder.m_142679_(new CityCellPiece(originX + cx * CELL_SIZE, cityY, originZ + cz * CELL_SIZE, kind, style, towerTop, carriesGolem));
            }
        }
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.CITY.get();
    }
}
