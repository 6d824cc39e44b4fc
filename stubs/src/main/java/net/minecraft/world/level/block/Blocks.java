// Stand-in for Minecraft 1.20.1 / Forge 47 (see stubs/README.md); not the game's code.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod and the host use. */
public class Blocks {
    public static final List<Block> ALL = new ArrayList<>();

    public static final Block f_50016_ = register("air", new Block(props().noCollission().replaceable()));
    public static final Block WATER = register("water", new Block(props().noCollission().replaceable()));
    public static final Block LAVA = register("lava", new Block(props().noCollission().replaceable()));
    public static final Block STONE = register("stone", new Block(props()));
    public static final Block DIRT = register("dirt", new Block(props()));
    public static final Block f_50440_ = register("grass_block", new Block(props()));
    public static final Block CHEST = register("chest", new Block(props()) {
        @Override public BlockEntity newBlockEntity(BlockPos pos) { return new ChestBlockEntity(pos); }
    });
    public static final Block f_50085_ = register("spawner", new Block(props()) {
        @Override public BlockEntity newBlockEntity(BlockPos pos) { return new SpawnerBlockEntity(pos); }
    });
    public static final Block f_50166_ = register("iron_door", new DoorBlock(props()));
    public static final Block f_50066_ = register("white_bed", new BedBlock(props()));
    public static final Block f_50019_ = register("lime_bed", new BedBlock(props()));
    public static final Block f_50022_ = register("light_gray_bed", new BedBlock(props()));
    public static final Block f_50023_ = register("cyan_bed", new BedBlock(props()));
    public static final Block f_50025_ = register("blue_bed", new BedBlock(props()));
    public static final Block f_50026_ = register("brown_bed", new BedBlock(props()));
    public static final Block f_50028_ = register("red_bed", new BedBlock(props()));
    public static final Block f_50617_ = register("loom", new Block(props()));
    public static final Block f_50618_ = register("barrel", new Block(props()));
    public static final Block f_50619_ = register("smoker", new Block(props()));
    public static final Block f_50620_ = register("blast_furnace", new Block(props()));
    public static final Block f_50621_ = register("cartography_table", new Block(props()));
    public static final Block f_50622_ = register("fletching_table", new Block(props()));
    public static final Block f_50624_ = register("lectern", new Block(props()));
    public static final Block f_50625_ = register("smithing_table", new Block(props()));
    public static final Block f_50679_ = register("stonecutter", new Block(props()));
    public static final Block f_50715_ = register("composter", new Block(props()));
    public static final Block f_50033_ = register("cobweb", new Block(props().noCollission()));
    public static final Block f_50041_ = register("white_wool", new Block(props()));
    public static final Block f_49999_ = register("oak_log", new Block(props()));
    public static final Block f_50050_ = register("oak_leaves", new Block(props()));
    public static final Block f_50062_ = register("sandstone", new Block(props()));
    public static final Block f_50471_ = register("smooth_sandstone", new Block(props()));
    public static final Block f_50078_ = register("bookshelf", new Block(props()));
    public static final Block f_50086_ = register("oak_stairs", new Block(props()));
    public static final Block f_50127_ = register("snow_block", new Block(props()));
    public static final Block f_50354_ = register("packed_ice", new Block(props()));
    public static final Block f_50132_ = register("oak_fence", new Block(props()));
    public static final Block f_50141_ = register("glowstone", new Block(props()));
    public static final Block f_50183_ = register("iron_bars", new Block(props()));
    public static final Block f_50148_ = register("orange_stained_glass", new Block(props()));
    public static final Block f_50203_ = register("light_blue_stained_glass", new Block(props()));
    public static final Block f_50205_ = register("lime_stained_glass", new Block(props()));
    public static final Block f_50207_ = register("gray_stained_glass", new Block(props()));
    public static final Block f_50209_ = register("cyan_stained_glass", new Block(props()));
    public static final Block f_50223_ = register("mossy_stone_bricks", new Block(props()));
    public static final Block f_50224_ = register("cracked_stone_bricks", new Block(props()));
    public static final Block f_50300_ = register("mossy_cobblestone", new Block(props()));
    public static final Block f_50231_ = register("anvil", new Block(props()));
    public static final Block f_50251_ = register("flower_pot", new Block(props()));
    public static final Block f_50256_ = register("hay_block", new Block(props()));
    public static final Block f_50386_ = register("sea_lantern", new Block(props()));
    public static final Block f_50681_ = register("lantern", new Block(props()));
    public static final Block f_50701_ = register("redstone_lamp", new Block(props()));
    public static final Block f_50405_ = register("polished_andesite", new Block(props()));
    public static final Block f_50470_ = register("smooth_stone", new Block(props()));
    public static final Block f_50479_ = register("quartz_pillar", new Block(props()));
    public static final Block f_50734_ = register("quartz_block", new Block(props()));
    public static final Block f_50741_ = register("iron_block", new Block(props()));
    public static final Block f_152555_ = register("polished_deepslate", new Block(props()));
    public static final Block f_50497_ = register("gray_concrete", new Block(props()));
    public static final Block f_50498_ = register("light_gray_concrete", new Block(props()));
    public static final Block f_50504_ = register("red_concrete", new Block(props()));
    public static final Block f_50505_ = register("black_concrete", new Block(props()));
    public static final Block f_50542_ = register("white_concrete", new Block(props()));

    private static Properties props() { return Properties.m_284310_(); }

    private static Block register(String name, Block block) {
        ALL.add(block);
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
    }
}
