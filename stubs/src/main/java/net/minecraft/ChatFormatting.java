// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft;

public enum ChatFormatting {
    AQUA;

    /** Drops the section-sign codes from a text, as the game's server log does. */
    public static String stripFormatting(String text) { return text.replaceAll("§.", ""); }
}
