// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE_WG, OCEAN_FLOOR_WG }
}
