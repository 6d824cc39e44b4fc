// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.chunk;

import java.util.Optional;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;

/** Generates the flat world's terrain heights and finds where structures may start. */
public class ChunkGenerator {
    private final ServerLevel level;
    private final BiomeSource biomeSource = new BiomeSource();
    private final RandomState randomState = new RandomState();

    public ChunkGenerator(ServerLevel level) { this.level = level; }

    /** The first free height above the column: over water for the world surface, under it for the ocean floor. */
    public int m_223235_(int x, int z, Heightmap.Types type, Level heightAccessor, RandomState random) {
        int ground = level.groundHeight.applyAsInt(x, z);
        int top = type == Heightmap.Types.WORLD_SURFACE_WG ? Math.max(ground, level.waterHeight.applyAsInt(x, z)) : ground;
        return top + 1;
    }

    public BiomeSource m_62218_() { return biomeSource; }

    /** The context a structure gets when asked to start in this chunk; its random is seeded per chunk. */
    public Structure.GenerationContext createContext(ChunkPos chunk) {
        WorldgenRandom random = new WorldgenRandom(0L);
        random.setLargeFeatureSeed(level.getSeed(), chunk.x, chunk.z);
        return new Structure.GenerationContext(this, randomState, random, chunk, level);
    }

    /** Searches square rings of chunks outward; the nearest start found in the first ring with one wins. */
    @Nullable
    public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> structures, BlockPos origin,
                                                       int radius, boolean skipKnownStructures) {
        ChunkPos center = ChunkPos.ofBlock(origin.m_123341_(), origin.m_123343_());
        for (int r = 0; r <= radius; r++) {
            Pair<BlockPos, Holder<Structure>> best = null;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz += (Math.abs(dx) == r ? 1 : 2 * r)) {
                    ChunkPos chunk = new ChunkPos(center.x + dx, center.z + dz);
                    for (Holder<Structure> holder : structures) {
                        Optional<Structure.GenerationStub> stub = holder.value().m_214086_(createContext(chunk));
                        if (stub.isPresent() && (best == null
                                || stub.get().position().m_123331_(origin) < best.getFirst().m_123331_(origin))) {
                            best = new Pair<>(stub.get().position(), holder);
                        }
                    }
                }
            }
            if (best != null) return best;
        }
        return null;
    }
}
