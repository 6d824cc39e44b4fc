// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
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

    /**
     * Unlike the game, every block here keeps default properties: no hardness or blast resistance,
     * stone sound and no map colour, so stone breaks as easily as dirt.
     */
    public static final Block f_50016_ = register("air", new Block(props().noCollission().replaceable()));
    public static final Block WATER = register("water", new Block(props().noCollission().replaceable()));
    public static final Block LAVA = register("lava", new Block(props().noCollission().replaceable()));
    public static final Block STONE = block("stone");
    public static final Block DIRT = block("dirt");
    public static final Block f_50440_ = block("grass_block");
    /**
     * The game's chest has facing, type and waterlogged properties; this one has none, so setting
     * any of them throws.
     */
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
    /**
     * These and the logs, leaves, stairs, fence, anvil, lantern, lamp and pillars below are plain
     * blocks here, without the game's properties such as facing, axis or lit, so setting one
     * throws.
     */
    public static final Block f_50617_ = block("loom");
    public static final Block f_50618_ = block("barrel");
    public static final Block f_50619_ = block("smoker");
    public static final Block f_50620_ = block("blast_furnace");
    public static final Block f_50621_ = block("cartography_table");
    public static final Block f_50622_ = block("fletching_table");
    public static final Block f_50624_ = block("lectern");
    public static final Block f_50625_ = block("smithing_table");
    public static final Block f_50679_ = block("stonecutter");
    public static final Block f_50715_ = block("composter");
    public static final Block f_50033_ = register("cobweb", new Block(props().noCollission()));
    public static final Block f_50041_ = block("white_wool");
    public static final Block f_49999_ = block("oak_log");
    public static final Block f_50050_ = block("oak_leaves");
    public static final Block f_50062_ = block("sandstone");
    public static final Block f_50471_ = block("smooth_sandstone");
    public static final Block f_50078_ = block("bookshelf");
    public static final Block f_50086_ = block("oak_stairs");
    public static final Block f_50127_ = block("snow_block");
    public static final Block f_50354_ = block("packed_ice");
    public static final Block f_50132_ = block("oak_fence");
    public static final Block f_50141_ = block("glowstone");
    public static final Block f_50183_ = block("iron_bars");
    public static final Block f_50148_ = block("orange_stained_glass");
    public static final Block f_50203_ = block("light_blue_stained_glass");
    public static final Block f_50205_ = block("lime_stained_glass");
    public static final Block f_50207_ = block("gray_stained_glass");
    public static final Block f_50209_ = block("cyan_stained_glass");
    public static final Block f_50223_ = block("mossy_stone_bricks");
    public static final Block f_50224_ = block("cracked_stone_bricks");
    public static final Block f_50300_ = block("mossy_cobblestone");
    public static final Block f_50231_ = block("anvil");
    public static final Block f_50251_ = block("flower_pot");
    public static final Block f_50256_ = block("hay_block");
    public static final Block f_50386_ = block("sea_lantern");
    public static final Block f_50681_ = block("lantern");
    public static final Block f_50701_ = block("redstone_lamp");
    public static final Block f_50405_ = block("polished_andesite");
    public static final Block f_50470_ = block("smooth_stone");
    public static final Block f_50479_ = block("quartz_pillar");
    public static final Block f_50734_ = block("quartz_block");
    public static final Block f_50741_ = block("iron_block");
    public static final Block f_152555_ = block("polished_deepslate");
    public static final Block f_50497_ = block("gray_concrete");
    public static final Block f_50498_ = block("light_gray_concrete");
    public static final Block f_50504_ = block("red_concrete");
    public static final Block f_50505_ = block("black_concrete");
    public static final Block f_50542_ = block("white_concrete");

    private static Properties props() { return Properties.m_284310_(); }

    private static Block block(String name) { return register(name, new Block(props())); }

    private static Block register(String name, Block block) {
        ALL.add(block);
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
    }
}
