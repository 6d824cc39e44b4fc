// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    private final StructurePieceType type;
    protected int genDepth;
    protected BoundingBox f_73383_;
    @Nullable private Direction orientation;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.type = type;
        this.genDepth = genDepth;
        this.f_73383_ = box;
    }

    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), BoundingBox.fromArray(tag.getIntArray("BB")));
        int o = tag.m_128451_("O");
        m_73519_(o < 0 ? null : Direction.values()[o]);
    }

    public StructurePieceType getType() { return type; }
    public BoundingBox getBoundingBox() { return f_73383_; }

    public void m_73519_(@Nullable Direction orientation) { this.orientation = orientation; }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                                   RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot);

    /** The piece as saved with its chunk: its type's id, box, orientation and depth, then its own data. */
    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", Registry.of(Registries.f_256786_).getKey(type).toString());
        tag.putIntArray("BB", f_73383_.toArray());
        tag.m_128405_("O", orientation == null ? -1 : orientation.ordinal());
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    /** Rebuilds a saved piece through the piece type registered under its id. */
    public static StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
        StructurePieceType type = Registry.of(Registries.f_256786_).get(new ResourceLocation(tag.getString("id")));
        if (type == null) throw new IllegalArgumentException("Unknown structure piece id: " + tag.getString("id"));
        return type.load(context, tag);
    }

    protected int m_73392_(int x, int z) {
        if (orientation == null) return x;
        return switch (orientation) {
            case NORTH, SOUTH -> f_73383_.m_162395_() + x;
            case WEST -> f_73383_.maxX() - z;
            default -> f_73383_.m_162395_() + z;
        };
    }

    protected int m_73544_(int y) { return orientation == null ? y : y + f_73383_.minY(); }

    protected int m_73525_(int x, int z) {
        if (orientation == null) return z;
        return switch (orientation) {
            case NORTH -> f_73383_.maxZ() - z;
            case SOUTH -> f_73383_.m_162398_() + z;
            default -> f_73383_.m_162398_() + x;
        };
    }

    private BlockPos worldPos(int x, int y, int z) { return new BlockPos(m_73392_(x, z), m_73544_(y), m_73525_(x, z)); }

    /** Sets the block at local (x, y, z) if that spot lies in the box. */
    protected void m_73434_(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox box) {
        BlockPos pos = worldPos(x, y, z);
        if (box.m_71051_(pos)) level.m_7731_(pos, state, 2);
    }

    /** Fills the local box: the shell with the edge state, the inside with the other; optionally leaving air alone. */
    protected void m_73441_(WorldGenLevel level, BoundingBox box, int x0, int y0, int z0, int x1, int y1, int z1,
                            BlockState edge, BlockState inside, boolean skipAir) {
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    if (skipAir && level.m_8055_(worldPos(x, y, z)).isAir()) continue;
                    boolean shell = y == y0 || y == y1 || x == x0 || x == x1 || z == z0 || z == z1;
                    m_73434_(level, shell ? edge : inside, x, y, z, box);
                }
            }
        }
    }

    /** From local (x, y, z) downward, fills air and liquid until the first other block. */
    protected void m_73528_(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox box) {
        BlockPos pos = worldPos(x, y, z);
        if (!box.m_71051_(pos)) return;
        while (level.m_8055_(pos).m_60734_().properties().replaceable && pos.m_123342_() > -63) {
            level.m_7731_(pos, state, 2);
            pos = pos.m_7495_();
        }
    }

    /** Places a chest at local (x, y, z) in the box, unless one stands there, and gives it the loot table and a seed. */
    protected boolean m_213787_(WorldGenLevel level, BoundingBox box, RandomSource random, int x, int y, int z,
                                ResourceLocation lootTable) {
        BlockPos pos = worldPos(x, y, z);
        if (!box.m_71051_(pos) || level.m_8055_(pos).is(Blocks.CHEST)) return false;
        level.m_7731_(pos, Blocks.CHEST.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) chest.setLootTable(lootTable, random.m_188505_());
        return true;
    }
}
