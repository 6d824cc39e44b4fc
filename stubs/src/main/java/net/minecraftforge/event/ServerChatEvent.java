// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ServerChatEvent extends Event {
    private final ServerPlayer player;
    private final String rawText;

    public ServerChatEvent(ServerPlayer player, String rawText) {
        this.player = player;
        this.rawText = rawText;
    }

    public ServerPlayer getPlayer() { return player; }
    /**
     * Builds a fresh literal each call; Forge's message is settable.
     */
    public Component getMessage() { return Component.m_237113_(rawText); }
}
