/*
 * Registers four structure types and three structure piece types under "spidercity" through two
 * DeferredRegisters. Each structure type only hands back its class's CODEC. Each piece type only
 * rebuilds a piece from its saved CompoundTag, so the pieces' tag constructors must read back
 * everything the pieces write. No piece type is registered here for BIG_CITY.
 */
package com.lorsario.spidercity.registry;

import com.lorsario.spidercity.worldgen.AbandonedTowerPiece;
import com.lorsario.spidercity.worldgen.AbandonedTowerStructure;
import com.lorsario.spidercity.worldgen.BigCityStructure;
import com.lorsario.spidercity.worldgen.CityCellPiece;
import com.lorsario.spidercity.worldgen.CityStructure;
import com.lorsario.spidercity.worldgen.SkyscraperPiece;
import com.lorsario.spidercity.worldgen.SkyscraperStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "spidercity");

    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES =
            DeferredRegister.create(Registries.f_256786_, "spidercity");

    /**
     * Two lambdas: the outer one is the deferred supplier, and the inner one is the StructureType
     * itself, whose single method returns the codec.
     */
    public static final RegistryObject<StructureType<SkyscraperStructure>> SKYSCRAPER =
            STRUCTURE_TYPES.register("skyscraper",
                    () -> () -> SkyscraperStructure.CODEC);

    /**
     * context is unused; the piece is rebuilt from the tag alone.
     */
    public static final RegistryObject<StructurePieceType> SKYSCRAPER_PIECE =
            STRUCTURE_PIECES.register("skyscraper_piece",
                    () -> (context, tag) -> new SkyscraperPiece(tag));

    public static final RegistryObject<StructureType<CityStructure>> CITY =
            STRUCTURE_TYPES.register("city",
                    () -> () -> CityStructure.CODEC);

    /**
     * Registered as "city_cell"; the string, not the field name, is the id.
     */
    public static final RegistryObject<StructurePieceType> CITY_CELL_PIECE =
            STRUCTURE_PIECES.register("city_cell",
                    () -> (context, tag) -> new CityCellPiece(tag));

    public static final RegistryObject<StructureType<BigCityStructure>> BIG_CITY =
            STRUCTURE_TYPES.register("big_city",
                    () -> () -> BigCityStructure.CODEC);

    public static final RegistryObject<StructureType<AbandonedTowerStructure>> ABANDONED_TOWER =
            STRUCTURE_TYPES.register("abandoned_tower",
                    () -> () -> AbandonedTowerStructure.CODEC);

    /**
     * Uses the same "abandoned_tower" id as the structure type, which works because piece types
     * and structure types live in separate registries.
     */
    public static final RegistryObject<StructurePieceType> ABANDONED_TOWER_PIECE =
            STRUCTURE_PIECES.register("abandoned_tower",
                    () -> (context, tag) -> new AbandonedTowerPiece(tag));
}
