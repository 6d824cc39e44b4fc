// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /** Chat lines and action-bar lines the player was shown, in order. */
    public final List<Component> messages = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override public MinecraftServer m_20194_() { return server; }

    /**
     * Keeps the line instead of sending it to the player's client as the game does.
     */
    @Override
    public void m_5661_(Component message, boolean onActionBar) {
        (onActionBar ? actionBar : messages).add(message);
        server.show(this, message);
    }

    public void sendSystemMessage(Component message) { m_5661_(message, false); }
}
