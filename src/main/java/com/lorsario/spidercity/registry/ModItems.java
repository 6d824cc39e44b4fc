/*
 * Declares seventeen items in a Forge DeferredRegister under "spidercity": one plain item and four
 * armor sets of four pieces each. Within a set, every piece shares one item class and one
 * ModArmorMaterials entry and differs only in ArmorItem.Type. Each entry is a supplier, so nothing
 * is constructed until ITEMS is registered on the mod event bus. Until then the RegistryObject
 * fields hold no value and get() fails, which is why ModCreativeTabs reads them only from inside
 * its own suppliers.
 */
package com.lorsario.spidercity.registry;

import com.lorsario.spidercity.item.HeroSuitItem;
import com.lorsario.spidercity.item.IronSpiderSuitItem;
import com.lorsario.spidercity.item.ModArmorMaterials;
import com.lorsario.spidercity.item.StealthSuitItem;
import com.lorsario.spidercity.item.VenomSuitItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * Registry ids must be unique within this register; registering the same name twice throws.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "spidercity");

    /**
     * A plain item with default properties and no subclass; it is the first entry in the tab.
     */
    public static final RegistryObject<Item> SPIDER_SILK =
            ITEMS.register("spider_silk", () -> new Item(new Item.Properties()));

    /**
     * Stealth set. The chest piece's id is "stealth_suit", and the other sets follow the same
     * pattern, so the string passed to register, not the field name, is the stored id. Each piece
     * gets its own fresh Item.Properties.
     */
    public static final RegistryObject<Item> STEALTH_HELMET =
            ITEMS.register("stealth_helmet", () -> new StealthSuitItem(ModArmorMaterials.STEALTH, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> STEALTH_SUIT =
            ITEMS.register("stealth_suit", () -> new StealthSuitItem(ModArmorMaterials.STEALTH, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> STEALTH_LEGGINGS =
            ITEMS.register("stealth_leggings", () -> new StealthSuitItem(ModArmorMaterials.STEALTH, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> STEALTH_BOOTS =
            ITEMS.register("stealth_boots", () -> new StealthSuitItem(ModArmorMaterials.STEALTH, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Hero set: HeroSuitItem with ModArmorMaterials.HERO for all four slots.
     */
    public static final RegistryObject<Item> HERO_HELMET =
            ITEMS.register("hero_helmet", () -> new HeroSuitItem(ModArmorMaterials.HERO, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> HERO_SUIT =
            ITEMS.register("hero_suit", () -> new HeroSuitItem(ModArmorMaterials.HERO, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> HERO_LEGGINGS =
            ITEMS.register("hero_leggings", () -> new HeroSuitItem(ModArmorMaterials.HERO, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> HERO_BOOTS =
            ITEMS.register("hero_boots", () -> new HeroSuitItem(ModArmorMaterials.HERO, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Iron spider set: IronSpiderSuitItem with ModArmorMaterials.IRON_SPIDER for all four slots.
     */
    public static final RegistryObject<Item> IRON_SPIDER_HELMET =
            ITEMS.register("iron_spider_helmet", () -> new IronSpiderSuitItem(ModArmorMaterials.IRON_SPIDER, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> IRON_SPIDER_SUIT =
            ITEMS.register("iron_spider_suit", () -> new IronSpiderSuitItem(ModArmorMaterials.IRON_SPIDER, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> IRON_SPIDER_LEGGINGS =
            ITEMS.register("iron_spider_leggings", () -> new IronSpiderSuitItem(ModArmorMaterials.IRON_SPIDER, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> IRON_SPIDER_BOOTS =
            ITEMS.register("iron_spider_boots", () -> new IronSpiderSuitItem(ModArmorMaterials.IRON_SPIDER, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Venom set. VENOM_SUIT is also the creative tab's icon, so renaming or removing it breaks
     * ModCreativeTabs as well.
     */
    public static final RegistryObject<Item> VENOM_HELMET =
            ITEMS.register("venom_helmet", () -> new VenomSuitItem(ModArmorMaterials.VENOM, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> VENOM_SUIT =
            ITEMS.register("venom_suit", () -> new VenomSuitItem(ModArmorMaterials.VENOM, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> VENOM_LEGGINGS =
            ITEMS.register("venom_leggings", () -> new VenomSuitItem(ModArmorMaterials.VENOM, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> VENOM_BOOTS =
            ITEMS.register("venom_boots", () -> new VenomSuitItem(ModArmorMaterials.VENOM, ArmorItem.Type.BOOTS, new Item.Properties()));
}
