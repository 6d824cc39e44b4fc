/*
 * Forge constructs this class for the mod id spidercity. The constructor attaches five deferred
 * registers (blocks, items, creative tabs, structure types and structure pieces) to the mod event
 * bus, so their entries exist once loading runs, and then sets up the network messages.
 */
package com.lorsario.spidercity;

import com.lorsario.spidercity.network.ModNetwork;
import com.lorsario.spidercity.registry.ModBlocks;
import com.lorsario.spidercity.registry.ModCreativeTabs;
import com.lorsario.spidercity.registry.ModItems;
import com.lorsario.spidercity.registry.ModStructures;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** 模组入口：把各个 DeferredRegister 挂到模组事件总线上，并注册网络消息。 */
@Mod("spidercity")
public class SpiderCity {
    public SpiderCity() {
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModStructures.STRUCTURE_TYPES.register(modBus);
        ModStructures.STRUCTURE_PIECES.register(modBus);
        // Called directly rather than through the bus; the load test expects StopGlidePacket then
        // ToggleArmsPacket as the channel's message types.
        ModNetwork.register();
    }
}
