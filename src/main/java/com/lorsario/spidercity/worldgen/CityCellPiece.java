/*
 * Builds one 24x24 city lot as a single structure piece: a street and sidewalk ground layer, then
 * a house, a tower or a plaza, street furniture, and sometimes a loot chest and an iron golem. The
 * generation method is the entry point and calls the build helpers, which all share lotType, style
 * and towerHeight. All randomness comes from a Random seeded from the piece's box, so every call
 * repeats the same choices as long as the order of draws stays the same. Every block, bed, door
 * and entity is written only where it falls inside the box passed to that call.
 */
package com.lorsario.spidercity.worldgen;

import com.lorsario.spidercity.registry.ModStructures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * One 24x24 city lot: a street along the low x and z edges around a house,
 * a tower or a small plaza.
 */
public class CityCellPiece extends StructurePiece {

    /**
     * Lot kinds picked by the switch in the generation method; any value other than LOT_HOUSE or
     * LOT_TOWER is built as a plaza.
     */
    public static final int LOT_HOUSE = 0;
    public static final int LOT_TOWER = 1;
    public static final int LOT_PLAZA = 2;

    /** Width of the street strip; the building footprint starts here. */
    private static final int STREET_WIDTH = 5;
    /** Far edge of the building footprint on both axes. */
    private static final int FOOTPRINT_END = 17;

    /**
     * Loot table used for every chest this piece places.
     */
    private static final ResourceLocation CITY_LOOT =
            new ResourceLocation("spidercity", "chests/city_loot");

    /** Per-style palette: framing, wall, window glass. */
    private static final BlockState[] FRAME = {
            Blocks.f_50497_.m_49966_(),
            Blocks.f_50734_.m_49966_(),
            Blocks.f_152555_.m_49966_()
    };
    /**
     * Like FRAME and GLASS, indexed by style, so style must be 0, 1 or 2 or the lookup throws.
     */
    private static final BlockState[] WALL = {
            Blocks.f_50498_.m_49966_(),
            Blocks.f_50542_.m_49966_(),
            Blocks.f_50497_.m_49966_()
    };
    private static final BlockState[] GLASS = {
            Blocks.f_50203_.m_49966_(),
            Blocks.f_50207_.m_49966_(),
            Blocks.f_50209_.m_49966_()
    };
    /**
     * One entry is drawn per building, so every bed in a house or tower shares the same block.
     */
    private static final BlockState[] BEDS = {
            Blocks.f_50028_.m_49966_(),
            Blocks.f_50025_.m_49966_(),
            Blocks.f_50066_.m_49966_(),
            Blocks.f_50019_.m_49966_()
    };
    /** Workstation blocks, one picked at random per placement. */
    private static final BlockState[] JOB_BLOCKS = {
            Blocks.f_50715_.m_49966_(),
            Blocks.f_50625_.m_49966_(),
            Blocks.f_50622_.m_49966_(),
            Blocks.f_50621_.m_49966_(),
            Blocks.f_50624_.m_49966_(),
            Blocks.f_50618_.m_49966_(),
            Blocks.f_50679_.m_49966_(),
            Blocks.f_50619_.m_49966_(),
            Blocks.f_50620_.m_49966_(),
            Blocks.f_50617_.m_49966_()
    };

    /**
     * These four values are written to and read back from the saved tag, so a reloaded piece
     * rebuilds the same lot.
     */
    private final int lotType;
    private final int style;
    private final int towerHeight;
    private final boolean ironGolem;

    public CityCellPiece(int minX, int minY, int minZ, int lotType, int style,
                         int towerHeight, boolean ironGolem) {
        // The box is always 24 blocks square; its height depends on the lot, e.g. a tower with
        // towerHeight 20 spans minY to minY+24, and every other lot spans minY to minY+14.
        super(ModStructures.CITY_CELL_PIECE.get(), 0, new BoundingBox(
                minX, minY, minZ,
                minX + 23,
                minY + (lotType == LOT_TOWER ? towerHeight + 4 : 14),
                minZ + 23));
        this.lotType = lotType;
        this.style = style;
        this.towerHeight = towerHeight;
        this.ironGolem = ironGolem;
        // The orientation is set to SOUTH in both constructors so local coordinates map to the
        // world the same way for a new piece and a reloaded one.
        this.m_73519_(Direction.SOUTH);
    }

    public CityCellPiece(CompoundTag tag) {
        // The keys read here must match the ones written in the save method below.
        super(ModStructures.CITY_CELL_PIECE.get(), tag);
        this.lotType = tag.m_128451_("LotType");
        this.style = tag.m_128451_("Style");
        this.towerHeight = tag.m_128451_("TowerHeight");
        this.ironGolem = tag.m_128471_("IronGolem");
        this.m_73519_(Direction.SOUTH);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("LotType", lotType);
        tag.m_128405_("Style", style);
        tag.m_128405_("TowerHeight", towerHeight);
        tag.m_128379_("IronGolem", ironGolem);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager sm, ChunkGenerator gen,
                            RandomSource rand, BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {
        // The seed depends only on two coordinates of the piece's box, not on the box argument, so
        // each call replays the same sequence; adding, removing or reordering a pr draw changes
        // the layout for every lot.
        Random pr = new Random(f_73383_.m_162395_() * 341873128712L ^ f_73383_.m_162398_() * 132897987541L);
        BlockState AIR = Blocks.f_50016_.m_49966_();
        BlockState ROAD = Blocks.f_50497_.m_49966_();
        BlockState LINE = Blocks.f_50542_.m_49966_();
        BlockState WALK = Blocks.f_50470_.m_49966_();
        // This local hides the static FRAME array, so FRAME below is the single block for this
        // style.
        BlockState FRAME = CityCellPiece.FRAME[style];
        // Derived from the box bounds, so it reaches higher for towers than for the fixed-height
        // lots.
        int roof = f_73383_.m_71057_() - 1;

        // Clear the lot and lay the ground.
        m_73441_(level, box, 0, 1, 0, 23, roof, 23, AIR, AIR, false);
        for (int x = 0; x < 24; x++) {
            for (int z = 0; z < 24; z++) {
                // The low 5 rows along x and z are street, e.g. (3, 10) gets ROAD and (10, 10)
                // gets WALK.
                boolean street = x < STREET_WIDTH || z < STREET_WIDTH;
                BlockState surface = street ? ROAD : WALK;
                // Dashed line down the middle of the streets.
                if ((x == 2 && z >= STREET_WIDTH && z % 4 < 2) || (z == 2 && x >= STREET_WIDTH && x % 4 < 2)) {
                    // Dashes are two blocks long with two-block gaps, e.g. on x == 2 the line
                    // covers z = 8, 9 and 12, 13 and skips 10, 11.
                    surface = LINE;
                }
                m_73434_(level, surface, x, 0, z, box);
                m_73528_(level, FRAME, x, -1, z, box);
            }
        }
        // Post at the street corner.
        m_73434_(level, Blocks.f_50505_.m_49966_(), 2, 1, 2, box);
        m_73434_(level, Blocks.f_50505_.m_49966_(), 2, 2, 2, box);
        m_73434_(level, Blocks.f_50505_.m_49966_(), 2, 3, 2, box);
        m_73434_(level, Blocks.f_50141_.m_49966_(), 2, 4, 2, box);

        // The float is drawn on every call and the long only when the roll passes, keeping the
        // sequence the same in every call.
        if (pr.nextFloat() < 0.25f) {
            m_213787_(level, box, RandomSource.m_216335_(pr.nextLong()), 20, 1, 8, CITY_LOOT);
        }

        // Building happens before decorateStreet so the random draws keep the same order in every
        // call.
        switch (lotType) {
            case LOT_HOUSE -> buildHouse(level, box, pr, rand);
            case LOT_TOWER -> buildTower(level, box, pr, rand);
            default -> buildPlaza(level, box, pr);
        }
        decorateStreet(level, box, pr);

        if (ironGolem) {
            // The golem stands on the street strip at local (3, 1, 3).
            spawnIronGolem(level, box, 3, 1, 3);
        }
    }

    private void spawnIronGolem(WorldGenLevel level, BoundingBox box, int lx, int ly, int lz) {
        BlockPos worldPos = new BlockPos(m_73392_(lx, lz), m_73544_(ly), m_73525_(lx, lz));
        // Each call adds the entity only when its position is inside that call's box, which keeps
        // more than one call from each adding a golem for the same lot.
        if (!box.m_71051_(worldPos)) return;
        var golem = EntityType.f_20460_.m_20615_(level.m_6018_());
        if (golem == null) return;
        golem.m_7678_(worldPos.m_123341_() + 0.5, worldPos.m_123342_(), worldPos.m_123343_() + 0.5, 0.0F, 0.0F);
        golem.m_21530_();
        // The golem is initialised as a STRUCTURE spawn using the level's difficulty at its
        // position before being added.
        golem.m_6518_(level, level.m_6436_(worldPos), MobSpawnType.STRUCTURE, null, null);
        level.m_47205_(golem);
    }

    /**
     * Occasionally places a small piece of street furniture on the sidewalk
     * strip beside the building.
     */
    private void decorateStreet(WorldGenLevel level, BoundingBox box, Random pr) {
        // About half of all lots get furniture, and the other draws below happen only then.
        if (pr.nextFloat() >= 0.5f) return;
        // x is 19 to 21 and z is 8 to 16, beside the building's far wall at x 17; case 0 also uses
        // x + 1, at most 22, so everything stays inside the lot.
        int x = 19 + pr.nextInt(3);
        int z = 8 + pr.nextInt(9);
        switch (pr.nextInt(5)) {
            case 0 -> {
                m_73434_(level, Blocks.f_50086_.m_49966_(), x, 1, z, box);
                m_73434_(level, Blocks.f_50086_.m_49966_(), x + 1, 1, z, box);
            }
            case 1 -> m_73434_(level, Blocks.f_50256_.m_49966_(), x, 1, z, box);
            case 2 -> {
                m_73434_(level, Blocks.f_50504_.m_49966_(), x, 1, z, box);
                m_73434_(level, Blocks.f_50251_.m_49966_(), x, 2, z, box);
            }
            case 3 -> m_73434_(level, Blocks.f_50231_.m_49966_(), x, 1, z, box);
            default -> {
                m_73434_(level, Blocks.f_50132_.m_49966_(), x, 1, z, box);
                m_73434_(level, Blocks.f_50132_.m_49966_(), x, 2, z, box);
                m_73434_(level, Blocks.f_50041_.m_49966_(), x, 3, z, box);
            }
        }
    }

    private void buildPlaza(WorldGenLevel level, BoundingBox box, Random pr) {
        // Grass patches, one small tree, and two blocks at opposite corners.
        BlockState GRASS = Blocks.f_50440_.m_49966_();
        // Grass replaces the walkway surface on a diagonal pattern inside the plaza, e.g. (6, 6)
        // and (7, 8) but not (6, 7).
        for (int x = STREET_WIDTH + 1; x < FOOTPRINT_END; x++) {
            for (int z = STREET_WIDTH + 1; z < FOOTPRINT_END; z++) {
                if ((x + z) % 3 == 0) m_73434_(level, GRASS, x, 0, z, box);
            }
        }
        int tx = 11, tz = 11;
        // The trunk fills y 1 to 3 at the lot centre, and the leaves start on top of it at y 4.
        for (int ty = 1; ty <= 3; ty++) {
            m_73434_(level, Blocks.f_49999_.m_49966_(), tx, ty, tz, box);
        }
        BlockState LEAVES = Blocks.f_50050_.m_49966_();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // In the 5x5 layer this is true everywhere except the four corners, where the sum
                // is 4; the layer above keeps only the centre and its four neighbours.
                if (Math.abs(dx) + Math.abs(dz) <= 3) {
                    m_73434_(level, LEAVES, tx + dx, 4, tz + dz, box);
                    if (Math.abs(dx) + Math.abs(dz) <= 1) {
                        m_73434_(level, LEAVES, tx + dx, 5, tz + dz, box);
                    }
                }
            }
        }
        m_73434_(level, Blocks.f_50086_.m_49966_(), 7, 1, 7, box);
        m_73434_(level, Blocks.f_50086_.m_49966_(), 15, 1, 15, box);
    }

    private void buildHouse(WorldGenLevel level, BoundingBox box, Random pr, RandomSource rand) {
        BlockState WALL = CityCellPiece.WALL[style];
        BlockState GLASS = CityCellPiece.GLASS[style];
        BlockState FRAME = CityCellPiece.FRAME[style];
        BlockState AIR = Blocks.f_50016_.m_49966_();
        BlockState LAMP = Blocks.f_50386_.m_49966_();

        // The footprint runs from 5 to 17 on both axes, a 13x13 building with the street on its
        // low sides.
        int x0 = STREET_WIDTH, x1 = FOOTPRINT_END, z0 = STREET_WIDTH, z1 = FOOTPRINT_END;

        // Two storeys: ground floor, middle floor and roof.
        m_73441_(level, box, x0, 0, z0, x1, 0, z1, WALL, WALL, false);
        m_73441_(level, box, x0, 4, z0, x1, 4, z1, WALL, WALL, false);
        m_73441_(level, box, x0, 8, z0, x1, 8, z1, FRAME, FRAME, false);
        // Perimeter walls with two window bands per storey.
        for (int y = 1; y <= 7; y++) {
            // Row 4 holds the middle floor slab, so the wall loop skips it.
            if (y == 4) continue;
            boolean windowRow = y == 2 || y == 3 || y == 6 || y == 7;
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    boolean wall = x == x0 || x == x1 || z == z0 || z == z1;
                    if (!wall) continue;
                    boolean corner = (x == x0 || x == x1) && (z == z0 || z == z1);
                    // Mullions every 4 blocks.
                    boolean mullion = x % 4 == 0 || z % 4 == 0;
                    BlockState block;
                    if (corner) block = FRAME;
                    else block = (windowRow && !mullion) ? GLASS : WALL;
                    m_73434_(level, block, x, y, z, box);
                }
            }
        }
        // Clear the ground storey inside the walls; the street around the lot keeps its road.
        m_73441_(level, box, x0 + 1, 1, z0 + 1, x1 - 1, 3, z1 - 1, AIR, AIR, false);
        // The doorway is at x 10 and 11 in the front wall facing the z street.
        placeDoorway(level, box, STREET_WIDTH + 5, STREET_WIDTH + 6, z0, WALL);

        // Stairs up to the second storey.
        buildStairwell(level, box, 0, WALL);

        // One bed downstairs, three upstairs.
        BlockState bedBase = BEDS[pr.nextInt(BEDS.length)];
        // Foot at z 8 and head at z 7; the ground-floor bed and the three upstairs beds stand side
        // by side along x.
        placeBed(level, box, bedBase, 15, 1, 8, 7);
        placeBed(level, box, bedBase, 15, 5, 8, 7);
        placeBed(level, box, bedBase, 13, 5, 8, 7);
        placeBed(level, box, bedBase, 11, 5, 8, 7);
        // Workstations on both floors.
        for (int[] job : new int[][] {{6, 1, 7}, {6, 1, 9}, {6, 1, 11}, {15, 1, 14}, {6, 5, 7}, {6, 5, 9}}) {
            m_73434_(level, JOB_BLOCKS[pr.nextInt(JOB_BLOCKS.length)], job[0], job[1], job[2], box);
        }
        // Lamps sit in the centre of the middle floor and the roof slab.
        m_73434_(level, LAMP, 11, 4, 11, box);
        m_73434_(level, LAMP, 11, 8, 11, box);

        // One loot chest, two villagers per floor.
        m_213787_(level, box, RandomSource.m_216335_(pr.nextLong()), 9, 1, 14, CITY_LOOT);
        // Two villagers stand on each floor, at y 1 and y 5.
        spawnVillager(level, box, 9, 1, 10);
        spawnVillager(level, box, 12, 1, 12);
        spawnVillager(level, box, 9, 5, 10);
        spawnVillager(level, box, 12, 5, 12);
    }

    private void buildTower(WorldGenLevel level, BoundingBox box, Random pr, RandomSource rand) {
        BlockState WALL = CityCellPiece.WALL[style];
        BlockState GLASS = CityCellPiece.GLASS[style];
        BlockState FRAME = CityCellPiece.FRAME[style];
        BlockState AIR = Blocks.f_50016_.m_49966_();
        BlockState LAMP = Blocks.f_50386_.m_49966_();

        int x0 = STREET_WIDTH, x1 = FOOTPRINT_END, z0 = STREET_WIDTH, z1 = FOOTPRINT_END;
        int H = towerHeight;

        m_73441_(level, box, x0, 0, z0, x1, 0, z1, WALL, WALL, false);
        // Walls run up to H - 2 and the roof goes at H - 1, e.g. H = 20 gives floor plates at 4,
        // 8, 12 and 16 and the roof at 19.
        for (int y = 1; y < H - 1; y++) {
            // A floor row fills the whole footprint, walls included, so no windows appear at floor
            // levels.
            boolean floorRow = y % 4 == 0;
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    boolean wall = x == x0 || x == x1 || z == z0 || z == z1;
                    boolean corner = (x == x0 || x == x1) && (z == z0 || z == z1);
                    BlockState block;
                    if (floorRow) {
                        block = corner ? FRAME : WALL; // floor plates, framed corners
                    } else if (wall) {
                        // Mullions every 3 blocks.
                        boolean mullion = x % 3 == 0 || z % 3 == 0;
                        block = corner ? FRAME : (mullion ? WALL : GLASS);
                    } else {
                        block = AIR;
                    }
                    m_73434_(level, block, x, y, z, box);
                }
            }
        }
        m_73441_(level, box, x0, H - 1, z0, x1, H - 1, z1, FRAME, FRAME, false); // roof
        m_73434_(level, LAMP, 11, H - 1, 11, box);
        placeDoorway(level, box, STREET_WIDTH + 5, STREET_WIDTH + 6, z0, WALL);

        // Each storey gets stairs, two beds, two workstations and two villagers.
        BlockState bedBase = BEDS[pr.nextInt(BEDS.length)];
        List<Integer> floors = new ArrayList<>();
        // A storey is built only if a full 4-block storey fits below the roof, e.g. H = 20 gives
        // bases 0, 4, 8 and 12; if H is too small for any storey, the list stays empty and nothing
        // is furnished.
        for (int base = 0; base + 4 <= H - 1; base += 4) {
            buildStairwell(level, box, base, WALL);
            placeBed(level, box, bedBase, 15, base + 1, 8, 7);
            placeBed(level, box, bedBase, 13, base + 1, 8, 7);
            m_73434_(level, JOB_BLOCKS[pr.nextInt(JOB_BLOCKS.length)], 8, base + 1, 15, box);
            m_73434_(level, JOB_BLOCKS[pr.nextInt(JOB_BLOCKS.length)], 10, base + 1, 15, box);
            // Each storey above the ground gets a lamp set into its floor plate.
            if (base > 0) m_73434_(level, LAMP, 11, base, 11, box);
            spawnVillager(level, box, 9, base + 1, 10);
            spawnVillager(level, box, 12, base + 1, 12);
            floors.add(base);
        }
        // Furnish about half of the floors, at least one.
        Collections.shuffle(floors, new Random(pr.nextLong()));
        // Four storeys give max(1, round(2.0)) = 2 furnished floors, and one storey gives 1.
        int furnished = Math.max(1, Math.round(floors.size() * 0.5f));
        for (int i = 0; i < floors.size() && i < furnished; i++) {
            furnishRoom(level, box, floors.get(i), pr);
        }
    }

    /** A loot chest and a few furnishing blocks on one floor. */
    private void furnishRoom(WorldGenLevel level, BoundingBox box, int base, Random pr) {
        // Furnishings stand on the floor of the storey whose plate is at base.
        int fy = base + 1;
        // The loot seed is drawn from pr, so the draws stay in order with the rest of the layout.
        m_213787_(level, box, RandomSource.m_216335_(pr.nextLong()), 8, fy, 12, CITY_LOOT);
        m_73434_(level, Blocks.f_50078_.m_49966_(), 6, fy, 12, box);
        m_73434_(level, Blocks.f_50078_.m_49966_(), 6, fy + 1, 12, box);
        m_73434_(level, Blocks.f_50078_.m_49966_(), 6, fy, 13, box);
        m_73434_(level, Blocks.f_50624_.m_49966_(), 8, fy, 13, box);
    }

    /**
     * A straight run of steps from one floor to the next, with an opening
     * cut into the floor above it.
     */
    private void buildStairwell(WorldGenLevel level, BoundingBox box, int base, BlockState WALL) {
        BlockState AIR = Blocks.f_50016_.m_49966_();
        // The stairs run along z 7, and the opening covers z 7 and 8.
        int sz = 7;
        // The floor above is cleared over x 6 to 10 before the steps go in, so the top step laid
        // at base + 4 survives.
        for (int x = STREET_WIDTH + 1; x <= STREET_WIDTH + 5; x++) {
            m_73434_(level, AIR, x, base + 4, sz, box);
            m_73434_(level, AIR, x, base + 4, sz + 1, box);
        }
        BlockState STEP = WALL;
        // Each step is one higher than the one before, e.g. for base 0 the steps are (6, 1), (7,
        // 2), (8, 3) and (9, 4).
        m_73434_(level, STEP, STREET_WIDTH + 1, base + 1, sz, box);
        m_73434_(level, STEP, STREET_WIDTH + 2, base + 2, sz, box);
        m_73434_(level, STEP, STREET_WIDTH + 3, base + 3, sz, box);
        // The top step sits at the level of the next floor.
        m_73434_(level, STEP, STREET_WIDTH + 4, base + 4, sz, box);
        // Headroom above each step.
        for (int i = 0; i < 4; i++) {
            m_73434_(level, AIR, STREET_WIDTH + 1 + i, base + 2 + i, sz, box);
            m_73434_(level, AIR, STREET_WIDTH + 1 + i, base + 3 + i, sz, box);
        }
    }

    /** A two-wide double door with a lintel above and a block in front of it. */
    private void placeDoorway(WorldGenLevel level, BoundingBox box, int xLeft, int xRight, int z, BlockState WALL) {
        BlockState AIR = Blocks.f_50016_.m_49966_();
        // Opens two blocks of height at both door columns before the doors are set in.
        m_73434_(level, AIR, xLeft, 1, z, box);
        m_73434_(level, AIR, xLeft, 2, z, box);
        m_73434_(level, AIR, xRight, 1, z, box);
        m_73434_(level, AIR, xRight, 2, z, box);
        m_73434_(level, WALL, xLeft, 3, z, box); // lintel
        m_73434_(level, WALL, xRight, 3, z, box);
        // Both leaves share this facing and only the hinge differs, so the pair forms one double
        // door.
        BlockState door = Blocks.f_50166_.m_49966_()
                .m_61124_(DoorBlock.f_52726_, Direction.NORTH);
        BlockState lowerLeft = door.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
        BlockState upperLeft = door.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
        setDoor(level, box, xLeft, z, lowerLeft, upperLeft, DoorHingeSide.LEFT);
        setDoor(level, box, xRight, z, lowerLeft, upperLeft, DoorHingeSide.RIGHT);
        // These blocks go at z - 1 on the ground layer, in front of the doorway on the street
        // strip.
        m_73434_(level, Blocks.f_50405_.m_49966_(), xLeft, 0, z - 1, box);
        m_73434_(level, Blocks.f_50405_.m_49966_(), xRight, 0, z - 1, box);
    }

    private void setDoor(WorldGenLevel level, BoundingBox box, int lx, int lz,
                         BlockState lower, BlockState upper, DoorHingeSide hinge) {
        // The door always goes at local y 1, and only its lower half is checked against the box.
        BlockPos lowerPos = new BlockPos(m_73392_(lx, lz), m_73544_(1), m_73525_(lx, lz));
        if (!box.m_71051_(lowerPos)) return;
        // Both halves are written straight to the level with flag 2, because a door needs matching
        // lower and upper states.
        level.m_7731_(lowerPos, lower.m_61124_(DoorBlock.f_52728_, hinge), 2);
        level.m_7731_(lowerPos.m_7494_(), upper.m_61124_(DoorBlock.f_52728_, hinge), 2);
    }

    private void placeBed(WorldGenLevel level, BoundingBox box, BlockState base,
                          int lx, int ly, int lzFoot, int lzHead) {
        // Both halves go through the same local-to-world mapping as the block helpers.
        BlockPos foot = new BlockPos(m_73392_(lx, lzFoot), m_73544_(ly), m_73525_(lx, lzFoot));
        BlockPos head = new BlockPos(m_73392_(lx, lzHead), m_73544_(ly), m_73525_(lx, lzHead));
        // Facing points from foot to head, e.g. foot at z 8 and head at z 7 differ by -1 in z,
        // giving the direction toward negative z.
        Direction facing = Direction.m_122372_(
                head.m_123341_() - foot.m_123341_(), 0.0F, head.m_123343_() - foot.m_123343_());
        // Each half is written only where it falls inside the box, so a bed across a chunk border
        // is completed by the neighbouring chunk's call.
        if (box.m_71051_(foot)) level.m_7731_(foot, base.m_61124_(BedBlock.f_54117_, facing).m_61124_(BedBlock.f_49440_, BedPart.FOOT), 2);
        if (box.m_71051_(head)) level.m_7731_(head, base.m_61124_(BedBlock.f_54117_, facing).m_61124_(BedBlock.f_49440_, BedPart.HEAD), 2);
    }

    private void spawnVillager(WorldGenLevel level, BoundingBox box, int lx, int ly, int lz) {
        BlockPos worldPos = new BlockPos(m_73392_(lx, lz), m_73544_(ly), m_73525_(lx, lz));
        // As with the golem, only the call whose box contains the spot adds the villager, so it is
        // not added more than once.
        if (!box.m_71051_(worldPos)) return;
        var villager = EntityType.f_20492_.m_20615_(level.m_6018_());
        if (villager == null) return;
        villager.m_7678_(worldPos.m_123341_() + 0.5, worldPos.m_123342_(), worldPos.m_123343_() + 0.5, 0.0F, 0.0F);
        // The villager is initialised as a STRUCTURE spawn using the local difficulty at its
        // position, then added to the level.
        villager.m_6518_(level, level.m_6436_(worldPos), MobSpawnType.STRUCTURE, null, null);
        level.m_47205_(villager);
    }
}
