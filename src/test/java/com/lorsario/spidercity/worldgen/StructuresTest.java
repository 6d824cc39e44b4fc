/*
 * Generates the four spidercity structures in a level from Host.start() and checks where they may
 * start, how city lots are laid out, what blocks and mobs each piece builds, and that building is
 * repeatable. The helpers resolve a structure by id and ask it for a start at a chunk through
 * createContext on level.m_7726_().m_8481_(). They place one piece with a new RandomSource from 7,
 * then read blocks at offsets from the piece's bounding box. The last two tests build the same
 * pieces into two fresh levels by different paths and require equal placedBlocks() maps and mob
 * lists.
 */
package com.lorsario.spidercity.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import standin.Host;
import standin.VanillaCommands;

class StructuresTest {
    /**
     * Wide enough for every piece these tests place, so a build with it writes the whole piece;
     * only the chunk-sized boxes in the last test clip a build.
     */
    private static final BoundingBox ALL = new BoundingBox(-999, -64, -999, 999, 319, 999);
    private static final StructurePieceSerializationContext CTX = new StructurePieceSerializationContext();
    /**
     * The order sets the digit order of starts(): "0011" means only skyscraper and abandoned_tower
     * found a start.
     */
    private static final String[] IDS = {"city", "big_city", "skyscraper", "abandoned_tower"};
    private static final Block AIR = Blocks.f_50016_, DOOR = Blocks.f_50166_;

    private static Structure structure(String id) {
        return Registry.of(Registries.f_256944_).get(new ResourceLocation("spidercity", id));
    }

    /**
     * orElseThrow fails the test here if the structure finds no start at chunk (chunkX, 0).
     */
    private static List<StructurePiece> pieces(ServerLevel level, String id, int chunkX) {
        return structure(id).m_214086_(level.m_7726_().m_8481_().createContext(new ChunkPos(chunkX, 0)))
                .orElseThrow().getPiecesBuilder().pieces();
    }

    /**
     * Every call uses a new RandomSource from 7 with the same chunk and origin, which the
     * comparison tests rely on when one piece is built in two levels or over several boxes.
     */
    private static void build(ServerLevel level, StructurePiece piece, BoundingBox box) {
        piece.m_213694_(level, new StructureManager(), level.m_7726_().m_8481_(), RandomSource.m_216335_(7), box,
                new ChunkPos(0, 0), new BlockPos(0, 0, 0));
    }

    /**
     * Offsets are added to the box's m_162395_, minY and m_162398_ values, so (0, 0, 0) is that
     * corner of the piece.
     */
    private static BlockPos pos(StructurePiece p, int x, int y, int z) {
        BoundingBox b = p.getBoundingBox();
        return new BlockPos(b.m_162395_() + x, b.minY() + y, b.m_162398_() + z);
    }

    private static Block at(ServerLevel level, StructurePiece p, int x, int y, int z) {
        return level.m_8055_(pos(p, x, y, z)).m_60734_();
    }

    /**
     * Needs an exact block-position match, so an entity one block off counts as absent.
     */
    private static boolean has(ServerLevel level, EntityType<?> type, BlockPos at) {
        return level.getEntities().stream().anyMatch(e -> e.getType() == type && e.m_20183_().equals(at));
    }

    private static List<String> mobs(ServerLevel level) {
        // Sorted type-and-position strings, so two levels compare equal whatever order their
        // entities were added in.
        return level.getEntities().stream().map(e -> e.getType() + " " + e.m_20182_()).sorted().toList();
    }

    /** The chests in the box: each carries the city loot; the first one rolls items from it. */
    private static int lootChests(ServerLevel level, BoundingBox box) {
        List<ChestBlockEntity> chests = new ArrayList<>();
        level.placedBlocks().forEach((p, s) -> {
            if (s.is(Blocks.CHEST) && box.m_71051_(p)) chests.add((ChestBlockEntity) level.m_7702_(p));
        });
        for (ChestBlockEntity chest : chests) assertEquals("spidercity:chests/city_loot", chest.getLootTable().toString());
        if (!chests.isEmpty()) assertFalse(chests.get(0).getItems().isEmpty());
        return chests.size();
    }

    /** Which of city, big city, skyscraper, abandoned tower start at chunk 0, 0; the ground rises by step from x stepFrom. */
    private static String starts(ServerLevel level, int ground, int stepFrom, int step, int water) {
        // The ground depends on x only; for example, stepFrom 80 with step 11 gives height 64 for
        // x below 80 and 75 from x 80 on.
        level.groundHeight = (x, z) -> ground + (x >= stepFrom ? step : 0);
        level.waterHeight = (x, z) -> water;
        StringBuilder s = new StringBuilder();
        for (String id : IDS) {
            s.append(structure(id).m_214086_(level.m_7726_().m_8481_().createContext(new ChunkPos(0, 0))).isPresent() ? 1 : 0);
        }
        return s.toString();
    }

    @Test
    void structuresStartOnDryEvenLandFrom62Only() {
        ServerLevel level = Host.start().server.overworld();
        // Ground 61 still lets all four start but 60 lets none; water at 65 over ground 64 passes
        // while 66 blocks all. A rise of 10 at x 80 is accepted by all, while 11 stops city and
        // big_city. With the rise moved to x 100, city starts again but big_city still does not.
        assertEquals("1111", starts(level, 64, 0, 0, -99));
        assertEquals("1111", starts(level, 61, 0, 0, -99));
        assertEquals("0000", starts(level, 60, 0, 0, -99));
        assertEquals("1111", starts(level, 64, 0, 0, 65));
        assertEquals("0000", starts(level, 64, 0, 0, 66));
        assertEquals("1111", starts(level, 64, 80, 10, -99));
        assertEquals("0011", starts(level, 64, 80, 11, -99));
        assertEquals("1011", starts(level, 64, 100, 11, -99));
    }

    @Test
    void citiesLayOutLotsAndBuildStreetsHousesTowersAndPlazas() {
        Host h = Host.start();
        ServerLevel level = h.server.overworld();
        // Each row holds the id, the expected lot count, the most house lots allowed and the
        // half-width used below. For city, with half 72, lot corners must sit at -72, -48, ... and
        // every lot must lie within -72..95.
        for (Object[] c : new Object[][] {{"city", 49, 4, 72}, {"big_city", 196, 8, 168}}) {
            List<StructurePiece> lots = pieces(level, (String) c[0], 0);
            assertEquals(c[1], lots.size());
            int houses = 0, half = (int) c[3];
            Set<BlockPos> corners = new HashSet<>();
            for (StructurePiece lot : lots) {
                BoundingBox b = lot.getBoundingBox();
                // corners.add returns false when two lots share a corner, so the check also
                // rejects duplicate or overlapping lots.
                assertTrue(b.m_71056_() == 24 && b.m_71058_() == 24 && corners.add(pos(lot, 0, 0, 0)));
                // Alignment works out as (corner + half) % 24 == 0; with half 72 a lot at -72
                // gives 0, while one at -60 gives 12 and fails.
                assertTrue((b.m_162395_() + half) % 24 == 0 && (b.m_162398_() + half) % 24 == 0);
                assertTrue(Math.min(b.m_162395_(), b.m_162398_()) >= -half && Math.max(b.maxX(), b.maxZ()) <= half + 23);
                // LotType 0 counts as a house; the later loop shows types 0 to 2 and treats type 2
                // differently.
                if (lot.createTag(CTX).m_128451_("LotType") == 0) houses++;
                // The lot at corner 0,0 must carry the IronGolem flag; after placing, the test
                // expects an EntityType.f_20460_ entity at 3, 66, 3.
                if (b.m_162395_() == 0 && b.m_162398_() == 0) assertTrue(lot.createTag(CTX).m_128471_("IronGolem"));
            }
            assertTrue(houses > 0 && houses <= (int) c[2], c[0] + " houses " + houses);
        }

        // The command places the city at chunk 0,0 with ground at 65. The lots are then asked for
        // again, so the block checks below only hold if generation at chunk 0,0 repeats the same
        // layout.
        assertEquals(1, h.command("/place structure spidercity:city"));
        assertEquals("Generated structure spidercity:city at 0, 65, 0", h.player.messages.get(0).getString());
        assertTrue(has(level, EntityType.f_20460_, new BlockPos(3, 66, 3)));
        int[] kinds = new int[3];
        for (StructurePiece lot : pieces(level, "city", 0)) {
            int kind = lot.createTag(CTX).m_128451_("LotType");
            // kinds has three slots, so a LotType outside 0..2 throws
            // ArrayIndexOutOfBoundsException and fails the test.
            kinds[kind]++;
            assertEquals(Blocks.f_50497_, at(level, lot, 3, 0, 10));
            // Type-2 lots get only these two block checks and skip the door, bed, entity and wall
            // checks below.
            if (kind == 2) {
                assertEquals(Blocks.f_49999_, at(level, lot, 11, 3, 11));
                assertEquals(Blocks.f_50050_, at(level, lot, 11, 5, 11));
                continue;
            }
            assertEquals(DOOR, at(level, lot, 10, 1, 5));
            assertTrue(level.m_8055_(pos(lot, 15, 1, 8)).m_60734_() instanceof BedBlock);
            assertTrue(has(level, EntityType.f_20492_, pos(lot, 9, 1, 10)));
            // Blocks at (7,2,7) and (12,4,14) must be filled while (12,2,14) is air, leaving an
            // opening below a filled block in that column.
            assertFalse(at(level, lot, 7, 2, 7) == AIR || at(level, lot, 12, 4, 14) == AIR);
            assertEquals(AIR, at(level, lot, 12, 2, 14));
            if (kind == 0) assertFalse(at(level, lot, 6, 1, 9) == AIR);
        }
        assertTrue(kinds[0] > 0 && kinds[1] > 0 && kinds[2] > 0);
        assertTrue(lootChests(level, ALL) > 0);
    }

    @Test
    void skyscrapersTakeTheBiomeStyleWithFloorsStairsDoorAndRooms() {
        Host h = Host.start();
        ServerLevel level = h.server.overworld();
        // Columns with x below 16 get Biomes.f_48203_ and the rest PLAINS, so each tower's style
        // depends on which side of x 16 its box starts.
        level.m_7726_().m_8481_().m_62218_().biomeAt = (x, z) -> x < 16 ? Biomes.f_48203_ : Biomes.PLAINS;
        assertEquals(1, h.command("/place structure spidercity:skyscraper"));
        List<StructurePiece> towers = pieces(level, "skyscraper", 0);
        assertTrue(towers.size() == 2 || towers.size() == 3);
        for (StructurePiece t : towers) {
            BoundingBox b = t.getBoundingBox();
            Block wall = at(level, t, 1, 4, 1);
            // A tower whose box starts below x 16 needs both the corner block and the wall to
            // match; from x 16 on, at least one of the two must differ.
            assertEquals(b.m_162395_() < 16, at(level, t, 0, 1, 0) == Blocks.f_50471_ && wall == Blocks.f_50062_);
            // The check steps every fourth layer up to below m_71057_() - 1. If that is 20, y runs
            // 4, 8, 12, 16, checking a wall at y, air at y-2 and a wall at y-3 one block further
            // in.
            for (int y = 4; y < b.m_71057_() - 1; y += 4) {
                assertEquals(wall, at(level, t, 1, y, 1));
                assertEquals(AIR, at(level, t, 1, y - 2, 1));
                assertEquals(wall, at(level, t, 2, y - 3, 2));
            }
            // The door sits at z offset 0 and x offset m_71056_()/2 - 1, which is 11 for a width
            // of 24.
            assertEquals(DOOR, at(level, t, b.m_71056_() / 2 - 1, 1, 0));
            // The chest count is taken inside this tower's own box, so each tower must hold at
            // least one chest.
            assertTrue(lootChests(level, b) > 0);
        }
    }

    @Test
    void abandonedTowerIsARuinWithDoorStairsSpawnersMobsAndLoot() {
        Host h = Host.start();
        ServerLevel level = h.server.overworld();
        assertEquals(1, h.command("/place structure spidercity:abandoned_tower"));
        StructurePiece t = pieces(level, "abandoned_tower", 0).get(0);
        assertEquals(DOOR, at(level, t, t.getBoundingBox().m_71056_() / 2 - 1, 1, 0));
        assertEquals(Blocks.f_50498_, at(level, t, 2, 1, 2));
        // Every spawner's type and every Mob in the level must come from these four, and each mob
        // must also require persistence.
        Set<EntityType<?>> cave = Set.of(EntityType.f_20501_, EntityType.f_20524_, EntityType.f_20479_, EntityType.f_20558_);
        List<BlockPos> spawners = level.placedBlocks().keySet().stream().filter(p -> level.m_8055_(p).is(Blocks.f_50085_)).toList();
        assertFalse(spawners.isEmpty());
        for (BlockPos p : spawners) assertTrue(cave.contains(((SpawnerBlockEntity) level.m_7702_(p)).getEntityType()));
        List<Entity> mobs = level.getEntities().stream().filter(e -> e instanceof Mob).toList();
        assertFalse(mobs.isEmpty());
        for (Entity mob : mobs) assertTrue(cave.contains(mob.getType()) && ((Mob) mob).isPersistenceRequired());
        assertTrue(lootChests(level, ALL) > 0);
    }

    @Test
    void savedPiecesLoadThroughTheirTypeAndBuildTheSameBlocks() {
        // Two separate levels: a has f_48203_ everywhere while b keeps the biome Host.start()
        // gives, so the reloaded pieces must build the same blocks without a's biome.
        ServerLevel a = Host.start().server.overworld(), b = Host.start().server.overworld();
        a.m_7726_().m_8481_().m_62218_().biomeAt = (x, z) -> Biomes.f_48203_;
        String[] ids = {"city", "skyscraper", "abandoned_tower"};
        for (int i = 0; i < 3; i++) {
            // Chunk x 0, 20 and 40 put the pieces near block x 0, 320 and 640, all inside ALL,
            // keeping the three structures apart.
            for (StructurePiece p : pieces(a, ids[i], i * 20)) {
                build(a, p, ALL);
                // createTag followed by StructurePiece.load must give a piece of the same type and
                // state, or b's blocks differ from a's.
                build(b, StructurePiece.load(CTX, p.createTag(CTX)), ALL);
            }
        }
        assertEquals(a.placedBlocks(), b.placedBlocks());
        assertEquals(mobs(a), mobs(b));
    }

    @Test
    void cityLotsAndRuinsBuiltChunkByChunkMatchOneCall() {
        ServerLevel a = Host.start().server.overworld(), b = Host.start().server.overworld();
        VanillaCommands.placeStructure(a, structure("city"), new ChunkPos(0, 0));
        for (StructurePiece p : pieces(b, "city", 0)) build(b, p, ALL);
        // The four boxes cover chunks 12..13 by -1..0, that is x 192 to 223 and z -16 to 15.
        // Building the ruin in those pieces must match building it once with ALL.
        StructurePiece ruin = new AbandonedTowerPiece(202, 65, -10, 13, 13, 39, 5L);
        build(b, ruin, ALL);
        for (int cx = 12; cx <= 13; cx++) {
            for (int cz = -1; cz <= 0; cz++) build(a, ruin, new BoundingBox(cx * 16, -64, cz * 16, cx * 16 + 15, 319, cz * 16 + 15));
        }
        // Sizes are compared first so a missing or extra block shows as a count before the full
        // map comparison.
        assertEquals(b.placedBlocks().size(), a.placedBlocks().size());
        assertEquals(b.placedBlocks(), a.placedBlocks());
        assertEquals(mobs(b), mobs(a));
    }
}
