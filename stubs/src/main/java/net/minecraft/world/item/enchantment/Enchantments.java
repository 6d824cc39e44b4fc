// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment f_44975_ = register("binding_curse");

    private static Enchantment register(String name) {
        return Registry.of(Registries.ENCHANTMENT).register(new ResourceLocation(name), new Enchantment());
    }

    /**
     * Helpers the game's class lacks; the game looks ids up in its built-in registry.
     */
    public static ResourceLocation idOf(Enchantment enchantment) { return Registry.of(Registries.ENCHANTMENT).getKey(enchantment); }

    public static Enchantment byId(String id) { return Registry.of(Registries.ENCHANTMENT).get(new ResourceLocation(id)); }
}
