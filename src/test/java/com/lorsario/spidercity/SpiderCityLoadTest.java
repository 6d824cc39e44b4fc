/*
 * Loads the mod once through Host and checks, in order, everything the constructor makes
 * reachable: the spidercity items, the one creative tab and its contents, the workbench block and
 * its properties, the structure types and pieces, and the network message classes. Every list is
 * compared in order, so reordering any registration fails the test.
 */
package com.lorsario.spidercity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import com.lorsario.spidercity.block.SuitWorkbenchBlock;
import com.lorsario.spidercity.network.ModNetwork;
import com.lorsario.spidercity.registry.ModBlocks;
import com.lorsario.spidercity.registry.ModCreativeTabs;
import com.lorsario.spidercity.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SoundType;
import standin.Host;

class SpiderCityLoadTest {
    /**
     * Keeps only spidercity ids and returns their paths in the order the registry's m_6566_ set
     * yields them, so vanilla entries never affect a comparison.
     */
    private static List<String> modIds(ResourceKey<? extends Registry<?>> key) {
        return net.minecraft.core.RegistryAccess.INSTANCE.m_175515_(key).m_6566_().stream()
                .filter(id -> id.getNamespace().equals("spidercity")).map(ResourceLocation::getPath).toList();
    }

    @Test
    void loadingFromTheModClassFillsEveryRegistry() {
        // Before Host.load() the registry object is still empty and get() must throw
        // NullPointerException, which proves the later checks see the effect of loading.
        assertThrows(NullPointerException.class, () -> ModItems.SPIDER_SILK.get());

        Host.load();

        assertInstanceOf(SpiderCity.class, Host.mod());
        List<String> order = List.of("spider_silk",
                "stealth_helmet", "stealth_suit", "stealth_leggings", "stealth_boots",
                "hero_helmet", "hero_suit", "hero_leggings", "hero_boots",
                "iron_spider_helmet", "iron_spider_suit", "iron_spider_leggings", "iron_spider_boots",
                "venom_helmet", "venom_suit", "venom_leggings", "venom_boots");
        assertEquals(order, modIds(Registries.ITEM));

        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        assertEquals(List.of("main"), modIds(Registries.f_279569_));
        assertEquals("Spider City", tab.getDisplayName().getString());
        assertEquals(ModItems.VENOM_SUIT.get(), tab.getIconItem().m_41720_());
        // The tab shows exactly the registered items in the same order, each mapped back to its
        // registry path.
        assertEquals(order, tab.getDisplayItems().stream().map(ItemStack::m_41720_)
                .map(item -> Registry.of(Registries.ITEM).getKey(item).getPath()).toList());

        assertEquals(List.of("suit_workbench"), modIds(Registries.BLOCK));
        SuitWorkbenchBlock workbench = assertInstanceOf(SuitWorkbenchBlock.class, ModBlocks.SUIT_WORKBENCH.get());
        // A hardness of 2.5 and sound type f_56736_ must come from the Properties the workbench is
        // registered with.
        assertEquals(2.5F, workbench.properties().destroyTime);
        assertEquals(SoundType.f_56736_, workbench.properties().soundType);

        assertEquals(List.of("skyscraper", "city", "big_city", "abandoned_tower"), modIds(Registries.f_256938_));
        assertEquals(List.of("skyscraper_piece", "city_cell", "abandoned_tower"), modIds(Registries.f_256786_));
        assertEquals(List.of(ModNetwork.StopGlidePacket.class, ModNetwork.ToggleArmsPacket.class), ModNetwork.CHANNEL.messageTypes());
    }
}
