// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod and the host use; every vanilla block also gets its block item. */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42777_ = register("bell", new Item(new Item.Properties()));
    public static final Item BREAD = register("bread", new Item(new Item.Properties().food()));
    public static final Item APPLE = register("apple", new Item(new Item.Properties().food()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item STRING = register("string", new Item(new Item.Properties()));
    /**
     * The game's iron sword is a SwordItem, while here it is a plain TieredItem.
     */
    public static final Item IRON_SWORD = register("iron_sword", new TieredItem(new Item.Properties().durability(250)));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));

    static {
        // The game gives only some blocks an item, while here every listed block except air gets a
        // BlockItem.
        for (Block block : Blocks.ALL) {
            if (block != Blocks.f_50016_) register(ForgeRegistries.BLOCKS.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
        }
    }

    private static Item register(String name, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
    }
}
