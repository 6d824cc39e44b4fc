// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntBinaryOperator;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** A flat world: blocks set by hand over terrain given by height functions, plus its entities and clock. */
public class Level {
    public final boolean f_46443_;
    public RandomSource f_46441_;
    /** Top solid block of each column, and top of the water above it (none when not above the ground). */
    public IntBinaryOperator groundHeight = (x, z) -> 64;
    public IntBinaryOperator waterHeight = (x, z) -> Integer.MIN_VALUE;
    protected long gameTime;
    protected long dayTime;
    private final long seed;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    /** Ids of the sounds played, in order. */
    public final List<String> sounds = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    public Level(boolean clientSide, long seed) {
        f_46443_ = clientSide;
        this.seed = seed;
        f_46441_ = RandomSource.m_216335_(seed);
    }

    public long getSeed() { return seed; }
    @Nullable public MinecraftServer getServer() { return null; }

    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void setGameTime(long time) { gameTime = time; }
    public void setDayTime(long time) { dayTime = time; }

    /** Day while the sky is bright enough, from the sun's angle as the game computes it. */
    public boolean m_46461_() {
        // The game caches this darkness once per tick, dims it for rain and thunder, and treats
        // fixed-time dimensions as never day, while this ignores weather and recomputes on each
        // call.
        double d = (dayTime / 24000.0 - 0.25) - Math.floor(dayTime / 24000.0 - 0.25);
        double angle = (d * 2.0 + (0.5 - Math.cos(d * Math.PI) / 2.0)) / 3.0;
        double light = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(angle * Math.PI * 2)));
        return (int) ((1.0 - light) * 11.0) < 4;
    }

    public List<Entity> getEntities() { return entities; }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.isAlive() && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * The game's server level fires Forge's EntityJoinLevelEvent and refuses an entity that is
     * already present, while this adds the entity every time, even twice.
     */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        return entities.add(entity);
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.getLocation().toString());
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState set = blocks.get(pos);
        return set != null ? set : terrain(pos);
    }

    private BlockState terrain(BlockPos pos) {
        int ground = groundHeight.applyAsInt(pos.m_123341_(), pos.m_123343_());
        int y = pos.m_123342_();
        if (y > ground) return (y <= waterHeight.applyAsInt(pos.m_123341_(), pos.m_123343_()) ? Blocks.WATER : Blocks.f_50016_).m_49966_();
        if (y == ground) return Blocks.f_50440_.m_49966_();
        return (y > ground - 4 ? Blocks.DIRT : y >= -64 ? Blocks.STONE : Blocks.f_50016_).m_49966_();
    }

    /**
     * Unlike the game, this ignores the flags, so there are no neighbour updates, client sync or
     * lighting, and it returns true even outside the build height.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState ground = terrain(pos);
        BlockState old = blocks.getOrDefault(pos, ground);
        if (state.equals(ground)) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity entity = state.m_60734_().newBlockEntity(pos);
            if (entity == null) blockEntities.remove(pos);
            else blockEntities.put(pos, entity);
        }
        return true;
    }

    @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Positions set to something other than the terrain's own block there. */
    public Map<BlockPos, BlockState> placedBlocks() { return blocks; }

    /** The height an entity at (x, y, z) stands on: the top of the first block with collision below it. */
    public double floorBelow(double x, double y, double z) {
        int bx = (int) Math.floor(x), bz = (int) Math.floor(z);
        for (int by = (int) Math.floor(y + 0.5); by > -64; by--) {
            if (m_8055_(new BlockPos(bx, by, bz)).m_60734_().properties().hasCollision) return by + 1;
        }
        return -64;
    }

    public DamageSources m_269111_() { return damageSources; }
    public RegistryAccess m_9598_() { return RegistryAccess.INSTANCE; }
}
