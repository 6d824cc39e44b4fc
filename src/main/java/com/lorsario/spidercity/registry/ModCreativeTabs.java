/*
 * Registers one creative-mode tab in the "spidercity" namespace, taking its icon and contents from
 * ModItems entries. Everything is built inside suppliers, so ModItems fields are read with get()
 * only when the tab is created or when its icon or contents are asked for.
 */
package com.lorsario.spidercity.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    /**
     * Holds the tab until TABS is registered on the mod event bus. Only then does MAIN get a
     * value.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "spidercity");

    /**
     * The icon is a further lambda, so VENOM_SUIT is looked up when the icon is needed, not when
     * the builder runs.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.spidercity"))
                    .m_257737_(() -> new ItemStack(ModItems.VENOM_SUIT.get()))
                    .m_257501_((parameters, output) -> {
                        // Items go to output in a fixed order: silk first, then each set from
                        // helmet to boots. Each get() needs ModItems.ITEMS to be registered
                        // already, or it throws.
                        output.m_246326_(ModItems.SPIDER_SILK.get());

                        output.m_246326_(ModItems.STEALTH_HELMET.get());
                        output.m_246326_(ModItems.STEALTH_SUIT.get());
                        output.m_246326_(ModItems.STEALTH_LEGGINGS.get());
                        output.m_246326_(ModItems.STEALTH_BOOTS.get());

                        output.m_246326_(ModItems.HERO_HELMET.get());
                        output.m_246326_(ModItems.HERO_SUIT.get());
                        output.m_246326_(ModItems.HERO_LEGGINGS.get());
                        output.m_246326_(ModItems.HERO_BOOTS.get());

                        output.m_246326_(ModItems.IRON_SPIDER_HELMET.get());
                        output.m_246326_(ModItems.IRON_SPIDER_SUIT.get());
                        output.m_246326_(ModItems.IRON_SPIDER_LEGGINGS.get());
                        output.m_246326_(ModItems.IRON_SPIDER_BOOTS.get());

                        output.m_246326_(ModItems.VENOM_HELMET.get());
                        output.m_246326_(ModItems.VENOM_SUIT.get());
                        output.m_246326_(ModItems.VENOM_LEGGINGS.get());
                        output.m_246326_(ModItems.VENOM_BOOTS.get());
                    })
                    .m_257652_()
    );
}
