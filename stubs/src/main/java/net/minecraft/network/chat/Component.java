// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown to the player: translated from the loaded lang files, arguments filled in. */
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }
}
