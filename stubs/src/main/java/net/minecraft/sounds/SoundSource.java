// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, PLAYERS }
