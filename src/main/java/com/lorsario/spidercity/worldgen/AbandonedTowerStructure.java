/*
 * Decides whether a chunk can host the abandoned tower and, if so, returns a generation stub that
 * adds one AbandonedTowerPiece at the surface of the chunk's centre column. The placement check
 * reads two heightmaps at that one column. The piece's footprint, height and seed are drawn from
 * the context's random source only when the stub's builder callback runs.
 */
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

/**
 * 廢棄高塔：在海平面以上、非水下的地表放置 AbandonedTowerPiece。
 */
public class AbandonedTowerStructure extends Structure {

    public static final Codec<AbandonedTowerStructure> CODEC = m_226607_(AbandonedTowerStructure::new);

    public AbandonedTowerStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();
        int centerX = chunkPos.m_45604_();
        int centerZ = chunkPos.m_45605_();
        // 地表需在海平面（62）以上，且不在水下
        int surfaceY = context.f_226622_().m_223235_(
                centerX, centerZ, Heightmap.Types.WORLD_SURFACE_WG,
                context.f_226629_(), context.f_226624_());
        int floorY = context.f_226622_().m_223235_(
                centerX, centerZ, Heightmap.Types.OCEAN_FLOOR_WG,
                context.f_226629_(), context.f_226624_());
        // The surface heightmap counts water and the ocean-floor one does not, so a gap above 1
        // means standing water. For example, a surface of 70 over a floor of 66 is rejected, and
        // so is any surface below 62.
        if (surfaceY < 62 || (surfaceY - floorY) > 1) {
            return Optional.empty();
        }
        BlockPos origin = new BlockPos(centerX, surfaceY, centerZ);
        return Optional.of(new GenerationStub(origin, builder -> {
            // 隨機尺寸、高度與種子，增加變化
            WorldgenRandom rng = context.f_226626_();
            int width = 11 + rng.m_188503_(2) * 2;   // 11 或 13
            int depth = 11 + rng.m_188503_(2) * 2;   // 11 或 13
            int height = 20 + rng.m_188503_(20);     // 20..39
            // The seed is drawn from the same random source after the three size draws, so
            // reordering those draws changes every tower's seed.
            builder.m_142679_(new AbandonedTowerPiece(centerX, surfaceY, centerZ, width, depth, height, rng.m_188505_()));
        }));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.ABANDONED_TOWER.get();
    }
}
