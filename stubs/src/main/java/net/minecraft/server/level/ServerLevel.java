// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level implements WorldGenLevel {
    public record ParticleBurst(ParticleType<?> type, double x, double y, double z, int count) { }

    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    public int clearWeatherTime;
    public int rainTime;
    public boolean raining;
    public boolean thundering;
    /** Every particle burst sent to the players, in order. */
    public final List<ParticleBurst> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
        chunkSource = new ServerChunkCache(new ChunkGenerator(this));
    }

    @Override public MinecraftServer getServer() { return server; }
    public ServerChunkCache m_7726_() { return chunkSource; }

    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(e -> (ServerPlayer) e).toList();
    }

    /**
     * Ignores the spread and speed arguments and counts every live player, unlike the game, which
     * sends the burst only to players in range and counts those.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        particles.add(new ParticleBurst(options.m_6012_(), x, y, z, count));
        return players().size();
    }

    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        clearWeatherTime = clearTime;
        this.rainTime = rainTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    @Override public ServerLevel m_6018_() { return this; }
    @Override public void m_47205_(Entity entity) { m_7967_(entity); }
    /**
     * Ignores the position, unlike the game, whose local difficulty depends on it.
     */
    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }
    @Override public RandomSource m_213780_() { return f_46441_; }

    /** One game tick: the clock and weather move on, then every entity ticks; the dead leave. */
    public void tick() {
        gameTime++;
        dayTime++;
        if (clearWeatherTime > 0) clearWeatherTime--;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
