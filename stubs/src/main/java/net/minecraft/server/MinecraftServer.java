// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import standin.VanillaCommands;

/** The integrated server: one overworld, its players, commands and a queue of work for its thread. */
public class MinecraftServer {
    private final Commands commands = new Commands();
    private final ServerLevel overworld;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** Where the server prints: its log and what its first player is told. */
    public Consumer<String> log = line -> { };
    private volatile boolean running = true;

    public MinecraftServer(long seed) {
        overworld = new ServerLevel(this, seed);
        VanillaCommands.register(commands.getDispatcher());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public Commands m_129892_() { return commands; }
    public ServerLevel overworld() { return overworld; }

    public ServerPlayer addPlayer(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        player.setPos(x, y, z);
        players.add(player);
        overworld.m_7967_(player);
        return player;
    }

    public void log(String line) { log.accept(ChatFormatting.stripFormatting(line)); }

    /** A line shown to a player; the console follows the first one. */
    public void show(ServerPlayer player, Component message) {
        if (!players.isEmpty() && players.get(0) == player) log(message.getString());
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(null, overworld, this); }

    /** A chat line from a player: broadcast unless a listener cancels it. */
    public void chat(ServerPlayer player, String text) {
        if (MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text))) return;
        Component line = Component.m_237113_("<" + player.m_36316_().getName() + "> " + text);
        for (ServerPlayer p : players) p.sendSystemMessage(line);
    }

    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        overworld.tick();
    }

    public boolean isRunning() { return running; }
    public void halt() { running = false; }
}
