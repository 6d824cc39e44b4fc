// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
