/*
 * Tests a wide area around a chunk for flat, dry land and, if it passes, returns a stub that
 * builds a city of 14 cells per side through CityStructure.buildCity. A 5 by 5 grid of columns is
 * sampled. Each column must sit at 62 or above with at most one block of water, and the highest
 * and lowest sampled surfaces may differ by at most 10. The city is anchored at the surface height
 * of the centre column.
 */
package com.lorsario.spidercity.worldgen;

import com.mojang.serialization.Codec;
import com.lorsario.spidercity.registry.ModStructures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * 大型城市：以 14×14 格建造。
 *
 * <p>生成條件：城區範圍內各採樣點皆在海平面以上、不在水下，且地表高度差不超過 10。</p>
 */
public class BigCityStructure extends Structure {

    public static final Codec<BigCityStructure> CODEC = m_226607_(BigCityStructure::new);

    /** 每邊格數 */
    private static final int CELLS = 14;

    public BigCityStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();
        int centerX = chunkPos.m_45604_();
        int centerZ = chunkPos.m_45605_();

        // 採樣城區範圍的地表高度，高度差需 ≤ 10
        int half = 168;
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        // The offsets are -168, -84, 0, 84 and 168, so the 25 samples span 336 blocks along each
        // axis and include the centre column itself.
        int[] offs = {-half, -half / 2, 0, half / 2, half};
        for (int dx : offs) {
            for (int dz : offs) {
                int x = centerX + dx, z = centerZ + dz;
                int surface = context.f_226622_().m_223235_(x, z, Heightmap.Types.WORLD_SURFACE_WG,
                        context.f_226629_(), context.f_226624_());
                int floor = context.f_226622_().m_223235_(x, z, Heightmap.Types.OCEAN_FLOOR_WG,
                        context.f_226629_(), context.f_226624_());
                if (surface < 62 || (surface - floor) > 1) {
                    // The first failing sample ends the scan, so the remaining columns are never
                    // read.
                    return Optional.empty(); // 低於海平面或水下 → 拒絕生成
                }
                min = Math.min(min, surface);
                max = Math.max(max, surface);
            }
        }
        // Sampled surfaces from 64 to 75 give a spread of 11, which rejects the site; 64 to 74
        // passes.
        if (max - min > 10) {
            return Optional.empty();
        }
        // This height equals the sample already taken at offset 0,0.
        int y = context.f_226622_().m_223235_(centerX, centerZ, Heightmap.Types.WORLD_SURFACE_WG,
                context.f_226629_(), context.f_226624_());

        BlockPos origin = new BlockPos(centerX, y, centerZ);
        // The last argument draws from the context's random source only when the builder callback
        // runs, not during the placement check.
        return Optional.of(new GenerationStub(origin, builder ->
                CityStructure.buildCity(builder, context, centerX, centerZ, y, CELLS, 8, 8 + context.f_226626_().m_188503_(5))
        ));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.BIG_CITY.get();
    }
}
