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
 * A skyscraper shell: framed floor slabs every four blocks, a glass perimeter with
 * mullions around a hollow interior, a stairwell between floors, some furnished
 * floors, optional rooftop extras and a double door on the ground floor.
 * Styles recolour the cladding per biome.
 */
public class SkyscraperPiece extends StructurePiece {
    public static final int STYLE_SANDY = 3;
    public static final int STYLE_FROST = 4;
    public static final int STYLE_MOSSY = 5;
    private static final ResourceLocation CITY_LOOT = new ResourceLocation("spidercity", "chests/city_loot");

    /**
     * Indexed by style from 0 to 5; the three arrays must stay the same length and share one
     * order.
     */
    private static final BlockState[] FRAME = {
            Blocks.f_50497_.m_49966_(),
            Blocks.f_50734_.m_49966_(),
            Blocks.f_152555_.m_49966_(),
            Blocks.f_50471_.m_49966_(),
            Blocks.f_50354_.m_49966_(),
            Blocks.f_50223_.m_49966_(),
    };
    private static final BlockState[] WALL = {
            Blocks.f_50498_.m_49966_(),
            Blocks.f_50542_.m_49966_(),
            Blocks.f_50497_.m_49966_(),
            Blocks.f_50062_.m_49966_(),
            Blocks.f_50127_.m_49966_(),
            Blocks.f_50300_.m_49966_(),
    };
    private static final BlockState[] GLASS = {
            Blocks.f_50203_.m_49966_(),
            Blocks.f_50207_.m_49966_(),
            Blocks.f_50209_.m_49966_(),
            Blocks.f_50148_.m_49966_(),
            Blocks.f_50203_.m_49966_(),
            Blocks.f_50205_.m_49966_(),
    };

    private final int style;

    public SkyscraperPiece(int minX, int groundY, int minZ, int width, int depth, int height, int style) {
        // The bounding box is inclusive, so a width of w gives local x from 0 to w - 1.
        super(ModStructures.SKYSCRAPER_PIECE.get(), 0, new BoundingBox(minX, groundY, minZ, minX + width - 1, groundY + height - 1, minZ + depth - 1));
        this.style = style;
        // Orientation is fixed to SOUTH, so local x and z map straight onto world offsets from the
        // box minimum.
        this.m_73519_(Direction.SOUTH);
    }

    public SkyscraperPiece(CompoundTag tag) {
        super(ModStructures.SKYSCRAPER_PIECE.get(), tag);
        // Reloaded pieces must read back the same style, or they would be recoloured when their
        // chunks generate.
        this.style = tag.m_128451_("Style");
        this.m_73519_(Direction.SOUTH);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("Style", this.style);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                            RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {
        int w = this.f_73383_.m_71056_();
        int d = this.f_73383_.m_71058_();
        int h = this.f_73383_.m_71057_();
        int lastX = w - 1;
        int lastZ = d - 1;

        BlockState frame = FRAME[style];
        BlockState wall = WALL[style];
        BlockState glass = GLASS[style];
        BlockState air = Blocks.f_50016_.m_49966_();
        BlockState lantern = Blocks.f_50386_.m_49966_();

        // Foundation columns down to the terrain under the whole footprint.
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                // Placed at y = -1 using the fill-down call, so the frame column runs from below
                // the box down to the terrain.
                this.m_73528_(level, frame, x, -1, z, box);
            }
        }
        // Ground floor slab.
        this.m_73441_(level, box, 0, 0, 0, lastX, 0, lastZ, wall, wall, false);

        // Leaves out y = 0 and y = h - 1, which become the ground and roof slabs.
        for (int y = 1; y < h - 1; y++) {
            // Slabs fall at y = 4, 8, 12 and so on, with three open storeys in between.
            boolean slab = (y % 4 == 0);
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    boolean edge = (x == 0 || x == lastX || z == 0 || z == lastZ);
                    boolean corner = edge && (x == 0 || x == lastX) && (z == 0 || z == lastZ);
                    if (slab) {
                        BlockState floor = corner ? frame : wall;
                        this.m_73434_(level, floor, x, y, z, box);
                    } else if (edge) {
                        // Frame mullions: corners plus vertical lines every 3 blocks.
                        boolean mullion = (x % 3 == 0 && (z == 0 || z == lastZ))
                                || (z % 3 == 0 && (x == 0 || x == lastX));
                        BlockState panel = corner ? frame : (mullion ? wall : glass);
                        this.m_73434_(level, panel, x, y, z, box);
                    } else {
                        this.m_73434_(level, air, x, y, z, box);
                    }
                }
            }
            if (slab) {
                // Lantern set into the centre of each floor slab.
                this.m_73434_(level, lantern, w / 2, y, d / 2, box);
            }
        }

        // A stair flight up from every storey; every storey above the ground floor can be furnished.
        BlockState step = wall;
        List<Integer> eligibleFloors = new ArrayList<>();
        // A flight is built only when its top slab at by + 4 lies at or below the roof row h - 1.
        // With h = 16, flights start at by = 0, 4, 8 and 12.
        for (int by = 0; by + 4 <= h - 1; by += 4) {
            buildStairwell(level, box, by, step);
            // The ground floor is left out so that furnishing goes above it.
            if (by >= 4) eligibleFloors.add(by);
        }

        // Furnish about half of the eligible floors, picked at random.
        Collections.shuffle(eligibleFloors, new Random(random.m_188505_()));
        // At least one room is wanted, and a half rounds up: 3 eligible floors give 2 rooms.
        int roomsWanted = Math.max(1, Math.round(eligibleFloors.size() * 0.5f));
        for (int i = 0; i < eligibleFloors.size() && i < roomsWanted; i++) {
            furnishRoom(level, box, eligibleFloors.get(i), w, d, random);
        }
        // Buildings without upper floors but taller than 6 get a furnished ground floor.
        if (eligibleFloors.isEmpty() && h > 6) {
            furnishRoom(level, box, 0, w, d, random);
        }

        // Roof slab with a lantern in the middle.
        int roofY = h - 1;
        this.m_73441_(level, box, 0, roofY, 0, lastX, roofY, lastZ, frame, frame, false);
        this.m_73434_(level, lantern, w / 2, roofY, d / 2, box);

        // Optional mast at a random spot on the roof.
        if (random.m_188501_() < 0.6f) {
            // The mast stays at least 2 blocks in from the west and north edges; Math.max keeps
            // the bound positive for narrow roofs.
            int ax = 2 + random.m_188503_(Math.max(1, w - 4));
            int az = 2 + random.m_188503_(Math.max(1, d - 4));
            int ah = 3 + random.m_188503_(3);
            for (int i = 1; i <= ah; i++) {
                this.m_73434_(level, Blocks.f_50183_.m_49966_(), ax, roofY + i, az, box);
            }
            this.m_73434_(level, Blocks.f_50701_.m_49966_(), ax, roofY + ah + 1, az, box);
        }
        // Optional raised 3x3 block on four posts, only on large roofs.
        if (w >= 11 && d >= 11 && random.m_188501_() < 0.4f) {
            BlockState platform = Blocks.f_50741_.m_49966_();
            BlockState leg = Blocks.f_50479_.m_49966_();
            // The posts and the 3x3 block stand at x, z = 1..3 in the north-west corner, not in
            // the middle of the roof.
            for (int[] c : new int[][]{{1,1},{3,1},{1,3},{3,3}}) {
                this.m_73434_(level, leg, c[0], roofY + 1, c[1], box);
            }
            this.m_73441_(level, box, 1, roofY + 2, 1, 3, roofY + 3, 3, platform, platform, false);
        }
        // Optional blocks on the four roof corners.
        if (random.m_188501_() < 0.5f) {
            BlockState cornerLight = Blocks.f_50141_.m_49966_();
            this.m_73434_(level, cornerLight, 0, roofY + 1, 0, box);
            this.m_73434_(level, cornerLight, lastX, roofY + 1, 0, box);
            this.m_73434_(level, cornerLight, 0, roofY + 1, lastZ, box);
            this.m_73434_(level, cornerLight, lastX, roofY + 1, lastZ, box);
        }

        // Ground-floor door, centred on the z = 0 face.
        int mid = w / 2;
        // Runs last so the opening and the doors overwrite the wall, glass and stairwell blocks
        // placed earlier.
        placeDoorway(level, box, mid, 0, wall);
    }

    private void placeDoorway(WorldGenLevel level, BoundingBox box, int mid, int z, BlockState wall) {
        BlockState air = Blocks.f_50016_.m_49966_();
        // Carve a 2-wide x 2-tall opening at rows y=1..2, lintel at y=3.
        this.m_73434_(level, air, mid - 1, 1, z, box);
        this.m_73434_(level, air, mid - 1, 2, z, box);
        this.m_73434_(level, air, mid, 1, z, box);
        this.m_73434_(level, air, mid, 2, z, box);
        this.m_73434_(level, wall, mid - 1, 3, z, box);
        this.m_73434_(level, wall, mid, 3, z, box);

        // Double door facing north, hinges on opposite sides.
        BlockState doorLower = Blocks.f_50166_.m_49966_()
                .m_61124_(DoorBlock.f_52726_, Direction.NORTH)
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
        BlockState doorUpper = doorLower.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
        setDoor(level, box, mid - 1, z, doorLower, doorUpper, DoorHingeSide.LEFT);
        setDoor(level, box, mid, z, doorLower, doorUpper, DoorHingeSide.RIGHT);

        // Lanterns above the lintel, two blocks on the ground in front of the doorway.
        this.m_73434_(level, Blocks.f_50386_.m_49966_(), mid - 1, 4, z, box);
        this.m_73434_(level, Blocks.f_50386_.m_49966_(), mid, 4, z, box);
        // z - 1 lies outside the bounding box when z = 0, so these blocks place only if the
        // clipping allows it.
        this.m_73434_(level, Blocks.f_50405_.m_49966_(), mid - 1, 0, z - 1, box);
        this.m_73434_(level, Blocks.f_50405_.m_49966_(), mid, 0, z - 1, box);
    }

    /** Places both door halves at local (lx, 1, lz) if that spot lies in the box. */
    private void setDoor(WorldGenLevel level, BoundingBox box, int lx, int lz, BlockState lower, BlockState upper,
                         DoorHingeSide hinge) {
        BlockPos pos = new BlockPos(this.m_73392_(lx, lz), this.m_73544_(1), this.m_73525_(lx, lz));
        // Both halves are placed directly without the box check on the upper half, so the door
        // stays whole only when the lower half lies in this chunk.
        if (!box.m_71051_(pos)) return;
        // Flag 2 sends the change to clients without a block update, so the halves are not dropped
        // before their partner exists.
        level.m_7731_(pos, lower.m_61124_(DoorBlock.f_52728_, hinge), 2);
        level.m_7731_(pos.m_7494_(), upper.m_61124_(DoorBlock.f_52728_, hinge), 2);
    }

    private static final BlockState[] ROOM_BEDS = {
            Blocks.f_50028_.m_49966_(), Blocks.f_50025_.m_49966_(),
            Blocks.f_50066_.m_49966_(), Blocks.f_50023_.m_49966_()
    };

    private void furnishRoom(WorldGenLevel level, BoundingBox box, int baseY, int w, int d, RandomSource random) {
        int y = baseY + 1;
        // Furniture sits 2 blocks in from the east and south walls, out of the way of the
        // stairwell at x = 2..6, z = 2..3 on small footprints.
        int cornerX = w - 3, cornerZ = d - 3;
        // Bed in the far corner with a loot chest beside it, plus a few furnishing blocks.
        BlockState bed = ROOM_BEDS[random.m_188503_(ROOM_BEDS.length)];
        placeBed(level, box, bed, cornerX, y, cornerZ, cornerZ - 1);
        // The chest gets its own random seeded from the piece random, so its contents do not
        // change later draws.
        this.m_213787_(level, box, RandomSource.m_216335_(random.m_188505_()), cornerX - 2, y, cornerZ, CITY_LOOT);
        this.m_73434_(level, Blocks.f_50078_.m_49966_(), cornerX, y, cornerZ - 3, box);
        this.m_73434_(level, Blocks.f_50078_.m_49966_(), cornerX, y + 1, cornerZ - 3, box);
        this.m_73434_(level, Blocks.f_50078_.m_49966_(), cornerX, y, cornerZ - 4, box);
        this.m_73434_(level, Blocks.f_50624_.m_49966_(), cornerX - 2, y, cornerZ - 3, box);
        this.m_73434_(level, Blocks.f_50681_.m_49966_(), cornerX - 2, y + 2, cornerZ - 2, box);
    }

    /** Two-block bed: footboard at `zFoot`, headboard at `zHead`, both along x=constant. */
    private void placeBed(WorldGenLevel level, BoundingBox box, BlockState bedBase, int x, int y, int zFoot, int zHead) {
        BlockPos foot = new BlockPos(this.m_73392_(x, zFoot), this.m_73544_(y), this.m_73525_(x, zFoot));
        BlockPos head = new BlockPos(this.m_73392_(x, zHead), this.m_73544_(y), this.m_73525_(x, zHead));
        // Either half being outside the chunk skips the whole bed, so a half bed is never placed.
        if (!box.m_71051_(foot) || !box.m_71051_(head)) return;
        // The facing comes from the foot-to-head vector; here the head is at lower z, so the bed
        // faces north.
        Direction facing = Direction.m_122372_(head.m_123341_() - foot.m_123341_(), 0.0f,
                head.m_123343_() - foot.m_123343_());
        level.m_7731_(foot, bedBase.m_61124_(BedBlock.f_54117_, facing).m_61124_(BedBlock.f_49440_, BedPart.FOOT), 2);
        level.m_7731_(head, bedBase.m_61124_(BedBlock.f_54117_, facing).m_61124_(BedBlock.f_49440_, BedPart.HEAD), 2);
    }

    /**
     * One straight flight along z = 2 rising from the floor at baseY to the slab at
     * baseY + 4, with a hole cut in that slab and headroom cleared above each step.
     */
    private void buildStairwell(WorldGenLevel level, BoundingBox box, int baseY, BlockState step) {
        BlockState air = Blocks.f_50016_.m_49966_();
        // Cut a 5x2 hole in the slab above (x=2..6, z=2..3).
        int z = 2;
        for (int x = 2; x <= 6; x++) {
            this.m_73434_(level, air, x, baseY + 4, z, box);
            this.m_73434_(level, air, x, baseY + 4, z + 1, box);
        }
        // Four steps rising along +x, the last one level with the slab.
        this.m_73434_(level, step, 2, baseY + 1, z, box);
        this.m_73434_(level, step, 3, baseY + 2, z, box);
        this.m_73434_(level, step, 4, baseY + 3, z, box);
        // The fourth step sits in the slab row, filling one of the cut cells so the flight ends
        // flush with the floor above.
        this.m_73434_(level, step, 5, baseY + 4, z, box);
        // Clear two blocks of headroom above each step.
        for (int i = 0; i < 4; i++) {
            // This clears y = baseY + 2..5 above the steps, which cuts the slab at baseY + 4 over
            // x = 2..3 again.
            this.m_73434_(level, air, 2 + i, baseY + 2 + i, z, box);
            this.m_73434_(level, air, 2 + i, baseY + 3 + i, z, box);
        }
    }

}
