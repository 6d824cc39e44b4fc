/*
 * Declares the mod's deferred block register and its single block entry. Entries become real
 * blocks only once BLOCKS is registered on the mod event bus, and SUIT_WORKBENCH cannot be
 * resolved before that happens.
 */
package com.lorsario.spidercity.registry;

import com.lorsario.spidercity.block.SuitWorkbenchBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "spidercity");

    /**
     * The supplier builds a new SuitWorkbenchBlock when registration runs, with its map colour,
     * 2.5f value and sound type fixed at that point.
     */
    public static final RegistryObject<Block> SUIT_WORKBENCH = BLOCKS.register("suit_workbench",
            () -> new SuitWorkbenchBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283913_)
                    .m_60978_(2.5f)
                    .m_60918_(SoundType.f_56736_)));
}
