// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Every registry of the running game, looked up by its key. */
public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        @SuppressWarnings("unchecked")
        ResourceKey<? extends Registry<T>> k = (ResourceKey<? extends Registry<T>>) key;
        return Registry.of(k);
    }
}
