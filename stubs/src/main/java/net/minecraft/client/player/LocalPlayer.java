// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.level.Level;

/** This client's own player; the host copies its state from the server player each tick. */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(Level level, GameProfile profile) { super(level, profile); }
}
