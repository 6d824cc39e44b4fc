// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** A packet as it arrives at the server from one client. */
    public static class Context {
        private final ServerPlayer sender;
    
        public Context(ServerPlayer sender) { this.sender = sender; }

        public ServerPlayer getSender() { return sender; }

        /** Runs the work on the server thread, at the start of its next tick. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            sender.m_20194_().execute(() -> {
                work.run();
                done.complete(null);
            });
            return done;
        }

        /** Forge marks the packet as dealt with; nothing waits on it here. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
