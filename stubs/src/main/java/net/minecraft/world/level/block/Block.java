// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.block;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        defaultState = new BlockState(this, defaultValues());
    }

    /** The properties this block has, with their default values. */
    protected Map<Property<?>, Object> defaultValues() { return Map.of(); }

    public BlockState m_49966_() { return defaultState; }

    @Override public Item m_5456_() { return Item.byBlock(this); }

    /** The block entity a newly placed block of this kind carries, if any. */
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos) { return null; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }

    @Override public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(this)); }
}
