/*
 * Builds a ruined tower as one structure piece filling its bounding box. It lays a layer under the
 * ground slab, a ground slab, walls of glass and gaps with a broken slab every fourth layer, a
 * roof, stairs, furnished upper rooms with loot chests, spawners, mobs, and a door. Every choice
 * draws from a java.util.Random created from the saved seed at the start of m_213694_. Draws
 * happen even for cells outside the box argument, so each call replays the same sequence and every
 * chunk building part of the tower agrees. The seed is the only state saved in the tag.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class AbandonedTowerPiece extends StructurePiece {

    private static final ResourceLocation CITY_LOOT =
            new ResourceLocation("spidercity", "chests/city_loot");

    /**
     * Picked with r.nextInt(4) for every spawner and mob, so changing the array length changes
     * what each draw selects.
     */
    private static final EntityType<?>[] CAVE_MOBS = {
            EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20479_, EntityType.f_20558_
    };

    /**
     * Default states; placeBed sets the facing and part on each half.
     */
    private static final BlockState[] ROOM_BEDS = {
            Blocks.f_50066_.m_49966_(),
            Blocks.f_50022_.m_49966_(),
            Blocks.f_50026_.m_49966_()
    };

    private final long seed;

    /**
     * Sizes are counts mapped to the box as w along x, h along y and d along z. For example,
     * minX=10 with w=9 gives maxX=18.
     */
    public AbandonedTowerPiece(int minX, int minY, int minZ, int w, int d, int h, long seed) {
        super(ModStructures.ABANDONED_TOWER_PIECE.get(), 0,
                new BoundingBox(minX, minY, minZ, minX + w - 1, minY + h - 1, minZ + d - 1));
        this.seed = seed;
        // Both constructors call this with SOUTH, so a piece rebuilt from its tag matches a newly
        // made one.
        this.m_73519_(Direction.SOUTH);
    }

    public AbandonedTowerPiece(CompoundTag tag) {
        super(ModStructures.ABANDONED_TOWER_PIECE.get(), tag);
        // The key "Seed" must match the one written in m_183620_.
        this.seed = tag.m_128454_("Seed");
        this.m_73519_(Direction.SOUTH);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128356_("Seed", this.seed);
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                          RandomSource randomSource, BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {
        // A fresh Random is made on each call. Adding or removing any draw on r shifts every later
        // choice, so the same seed would then build a different tower.
        Random r = new Random(seed);
        // Read from f_73383_; the loops below use w for x, d for z and h for y.
        int w = f_73383_.m_71056_();
        int d = f_73383_.m_71058_();
        int h = f_73383_.m_71057_();

        BlockState frame = Blocks.f_50497_.m_49966_();
        BlockState frameCracked = Blocks.f_50224_.m_49966_();
        BlockState wall = Blocks.f_50498_.m_49966_();
        BlockState mossy = Blocks.f_50223_.m_49966_();
        BlockState glass = Blocks.f_50207_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();
        BlockState web = Blocks.f_50033_.m_49966_();

        // Foundation below the ground floor, filled downwards
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                // Local layer -1, one below the ground slab at 0; about 40% of its cells use the
                // cracked state.
                m_73528_(level, r.nextFloat() < 0.4f ? frameCracked : frame, x, -1, z, box);
            }
        }

        m_73441_(level, box, 0, 0, 0, w - 1, 0, d - 1, wall, wall, false);

        // Layers 1 to h-2, since h-1 is the roof. For h=17, slabs fall at y=4, 8 and 12, with
        // walls everywhere else.
        for (int y = 1; y < h - 1; y++) {
            // Every fourth layer is a damaged floor slab
            boolean floorPlate = (y % 4) == 0;
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    boolean edge = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    boolean corner = (x == 0 || x == w - 1) && (z == 0 || z == d - 1);
                    if (floorPlate) {
                        // 18% of slab cells become holes. Of the rest, 35% are mossy, and only
                        // after that are corners cracked and the others plain wall.
                        if (r.nextFloat() < 0.18f) {
                            m_73434_(level, air, x, y, z, box);
                        } else {
                            m_73434_(level, r.nextFloat() < 0.35f ? mossy : (corner ? frameCracked : wall), x, y, z, box);
                        }
                    } else if (edge) {
                        // Marks every third column on each face. With w=9 that is x=0, 3 and 6 on
                        // the z=0 and z=d-1 faces, but x=0 is already taken by the corner branch.
                        boolean mullion = (x % 3 == 0 && (z == 0 || z == d - 1))
                                || (z % 3 == 0 && (x == 0 || x == w - 1));
                        if (corner) {
                            m_73434_(level, r.nextFloat() < 0.4f ? frameCracked : frame, x, y, z, box);
                        } else if (mullion) {
                            if (r.nextFloat() < 0.12f) {
                                m_73434_(level, air, x, y, z, box);
                            } else {
                                m_73434_(level, r.nextFloat() < 0.4f ? mossy : wall, x, y, z, box);
                            }
                        } else if (r.nextFloat() < 0.55f) {
                            m_73434_(level, air, x, y, z, box);
                        } else {
                            m_73434_(level, glass, x, y, z, box);
                        }
                    } else {
                        // Interior cells are set to air, and 4% are then overwritten with web.
                        m_73434_(level, air, x, y, z, box);
                        if (r.nextFloat() < 0.04f) m_73434_(level, web, x, y, z, box);
                    }
                }
            }
        }

        m_73441_(level, box, 0, h - 1, 0, w - 1, h - 1, d - 1, frameCracked, frameCracked, false);

        List<Integer> floors = new ArrayList<>();
        // Floors fy=0, 4, 8 and so on up to the roof; a flight goes up only while fy+4 stays
        // below the roof, so no stairwell is cut into it. Ground floor 0 is never furnished.
        for (int fy = 0; fy + 4 <= h - 1; fy += 4) {
            // Example h=17: fy runs 0, 4, 8, 12. Stairs are built for 0, 4 and 8 only, since 12+4
            // is roof layer 16, and floors holds 4, 8 and 12. For h of 8 or less, floors stays
            // empty.
            if (fy + 4 < h - 1) stair(level, box, fy, wall);
            if (fy >= 4) floors.add(fy);
        }

        // Furnish about half of the upper floors; fall back to a ground-floor chest
        Collections.shuffle(floors, new Random(r.nextLong()));
        // Math.round rounds half up, so 3 floors give round(1.5)=2 and 1 floor gives 1. With 0
        // floors it is still 1, but the floors.size() bound stops the loop, which leaves
        // placedChest false.
        int furnished = Math.max(1, Math.round(floors.size() * 0.5f));
        boolean placedChest = false;
        for (int i = 0; i < floors.size() && i < furnished; i++) {
            furnishRuinedRoom(level, box, floors.get(i), w, d, r);
            placedChest = true;
        }
        if (!placedChest) {
            // Fallback chest at local (2, 1, d-3), with its random source built from a draw of r
            // like every other chest.
            m_213787_(level, box, RandomSource.m_216335_(r.nextLong()), 2, 1, d - 3, CITY_LOOT);
        }

        // Runs on every second slab from 4, so h=20 gives fy=4 and 12. The types are drawn from r
        // before each helper checks the box, which keeps the draws aligned across chunks.
        for (int fy = 4; fy < h - 2; fy += 8) {
            placeSpawner(level, box, w / 2, fy + 1, d / 2, CAVE_MOBS[r.nextInt(CAVE_MOBS.length)]);
            spawnMob(level, box, 3, fy + 1, 3, CAVE_MOBS[r.nextInt(CAVE_MOBS.length)]);
            if (r.nextFloat() < 0.5f) {
                spawnMob(level, box, w - 4, fy + 1, d - 4, CAVE_MOBS[r.nextInt(CAVE_MOBS.length)]);
            }
        }
        // Entrance opening and door in the front wall
        int mid = w / 2;
        // Clears a gap three wide and three high in the z=0 wall; w=9 gives mid=4, so x runs from
        // 3 to 5.
        m_73441_(level, box, mid - 1, 1, 0, mid + 1, 3, 0, air, air, false);

        BlockState lower = Blocks.f_50166_.m_49966_()
                .m_61124_(DoorBlock.f_52726_, Direction.NORTH)
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER)
                .m_61124_(DoorBlock.f_52727_, true)
                .m_61124_(DoorBlock.f_52728_, DoorHingeSide.LEFT);
        // The door sits at local (mid-1, 1, 0), the left cell of the gap, and is written straight
        // to the level with flag 2. Both halves depend on box.m_71051_ of the lower position only.
        BlockPos dpos = new BlockPos(m_73392_(mid - 1, 0), m_73544_(1), m_73525_(mid - 1, 0));
        if (box.m_71051_(dpos)) {
            level.m_7731_(dpos, lower, 2);
            level.m_7731_(dpos.m_7494_(), lower.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 2);
        }
        // Web fills the middle cell of the gap, next to the door.
        m_73434_(level, web, mid, 1, 0, box);
    }

    /**
     * Furnishes the corner of floor baseY nearest (w-1, d-1), one layer above its slab. With
     * w=d=9: a bed at 70% with foot (6,y,6) and head (6,y,5), a chest at (4,y,6), up to three
     * blocks at (6,y,3), (6,y,2) and (6,y+1,3), a block at (4,y,3), and a 50% web at (5,y,5).
     */
    private void furnishRuinedRoom(WorldGenLevel level, BoundingBox box, int baseY, int w, int d, Random r) {
        int y = baseY + 1;
        int cornerX = w - 3;
        int cornerZ = d - 3;
        if (r.nextFloat() < 0.7f) {
            BlockState bed = ROOM_BEDS[r.nextInt(ROOM_BEDS.length)];
            placeBed(level, box, bed, cornerX, y, cornerZ, cornerZ - 1);
        }
        m_213787_(level, box, RandomSource.m_216335_(r.nextLong()), cornerX - 2, y, cornerZ, CITY_LOOT);
        for (int i = 0; i < 3; i++) {
            if (r.nextFloat() < 0.35f) continue;
            // i=2 stacks on the i=0 cell because i%2 repeats; each of the three is skipped 35% of
            // the time.
            m_73434_(level, Blocks.f_50078_.m_49966_(), cornerX, y + (i > 1 ? 1 : 0), cornerZ - 3 - (i % 2), box);
        }
        m_73434_(level, Blocks.f_50624_.m_49966_(), cornerX - 2, y, cornerZ - 3, box);
        if (r.nextFloat() < 0.5f) {
            m_73434_(level, Blocks.f_50033_.m_49966_(), cornerX - 1, y, cornerZ - 1, box);
        }
    }

    /**
     * Cuts a 5 by 2 hole at x 2 to 6, z 2 and 3 in the slab at baseY+4. It then lays four steps
     * along z=2, rising one per x from (2, baseY+1) to (5, baseY+4), the last one level with the
     * slab. The loop clears two cells above each step and never touches a step, since it starts
     * one above it. The hole stays off the x=w-1 wall only when w is at least 8.
     */
    private void stair(WorldGenLevel level, BoundingBox box, int baseY, BlockState step) {
        BlockState air = Blocks.f_50016_.m_49966_();
        int z = 2;
        // Stairwell hole in the floor above
        for (int x = 2; x <= 6; x++) {
            m_73434_(level, air, x, baseY + 4, z, box);
            m_73434_(level, air, x, baseY + 4, z + 1, box);
        }
        m_73434_(level, step, 2, baseY + 1, z, box);
        m_73434_(level, step, 3, baseY + 2, z, box);
        m_73434_(level, step, 4, baseY + 3, z, box);
        m_73434_(level, step, 5, baseY + 4, z, box);
        for (int i = 0; i < 4; i++) {
            m_73434_(level, air, 2 + i, baseY + 2 + i, z, box);
            m_73434_(level, air, 2 + i, baseY + 3 + i, z, box);
        }
    }

    /**
     * Both positions go through the piece's coordinate methods, so the facing, taken from the
     * world x/z step from foot to head, follows however those methods map local coordinates.
     * furnishRuinedRoom passes zHead = zFoot - 1, a one-block step.
     */
    private void placeBed(WorldGenLevel level, BoundingBox box, BlockState bedBase, int x, int y, int zFoot, int zHead) {
        BlockPos foot = new BlockPos(m_73392_(x, zFoot), m_73544_(y), m_73525_(x, zFoot));
        BlockPos head = new BlockPos(m_73392_(x, zHead), m_73544_(y), m_73525_(x, zHead));
        Direction facing = Direction.m_122372_(head.m_123341_() - foot.m_123341_(), 0,
                head.m_123343_() - foot.m_123343_());
        // Each half only inside the box, so a bed across a chunk border is finished by the next chunk.
        if (box.m_71051_(foot)) level.m_7731_(foot, bedBase.m_61124_(BedBlock.f_54117_, facing)
                .m_61124_(BedBlock.f_49440_, BedPart.FOOT), 2);
        if (box.m_71051_(head)) level.m_7731_(head, bedBase.m_61124_(BedBlock.f_54117_, facing)
                .m_61124_(BedBlock.f_49440_, BedPart.HEAD), 2);
    }

    /**
     * Skips cells outside box. Otherwise it sets the block, and only if a SpawnerBlockEntity is
     * found there does it pass on the type and level.m_213780_().
     */
    private void placeSpawner(WorldGenLevel level, BoundingBox box, int lx, int ly, int lz, EntityType<?> type) {
        BlockPos pos = new BlockPos(m_73392_(lx, lz), m_73544_(ly), m_73525_(lx, lz));
        if (!box.m_71051_(pos)) return;
        level.m_7731_(pos, Blocks.f_50085_.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof SpawnerBlockEntity spawner) {
            spawner.m_252803_(type, level.m_213780_());
        }
    }

    /**
     * Returns if the position is outside box or if m_20615_ yields null. The entity is placed at
     * the centre of the cell in x and z with zero rotation, and m_21530_ runs only for Mob
     * instances before the entity is added.
     */
    private void spawnMob(WorldGenLevel level, BoundingBox box, int lx, int ly, int lz, EntityType<?> type) {
        BlockPos pos = new BlockPos(m_73392_(lx, lz), m_73544_(ly), m_73525_(lx, lz));
        if (!box.m_71051_(pos)) return;
        Entity entity = type.m_20615_(level.m_6018_());
        if (entity == null) return;
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
        if (entity instanceof Mob mob) {
            mob.m_21530_();
        }
        level.m_47205_(entity);
    }
}
