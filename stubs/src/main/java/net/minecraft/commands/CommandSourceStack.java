// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command: an entity, or the server console when there is none. */
public class CommandSourceStack {
    @Nullable private final Entity entity;
    private final ServerLevel level;
    private final MinecraftServer server;

    public CommandSourceStack(@Nullable Entity entity, ServerLevel level, MinecraftServer server) {
        this.entity = entity;
        this.level = level;
        this.server = server;
    }

    @Nullable public Entity getEntity() { return entity; }
    @Nullable public ServerPlayer m_230896_() { return entity instanceof ServerPlayer player ? player : null; }
    public ServerLevel m_81372_() { return level; }
    public MinecraftServer getServer() { return server; }
    public RegistryAccess m_5894_() { return RegistryAccess.INSTANCE; }
    public Vec3 getPosition() { return entity == null ? Vec3.ZERO : entity.m_20182_(); }

    /**
     * allowLogging is ignored here; in Minecraft, true also sends the message to other operators
     * and to the server log.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { deliver(message.get()); }

    public void sendFailure(Component message) { deliver(message); }

    private void deliver(Component message) {
        if (entity instanceof ServerPlayer player) player.sendSystemMessage(message);
        else if (entity == null) server.log(message.getString());
    }
}
