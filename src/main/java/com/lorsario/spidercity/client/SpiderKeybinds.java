/*
 * Holds the one KeyMapping that ClientEvents registers; its first and last strings are translation
 * keys for its name and its category.
 */
package com.lorsario.spidercity.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

// Client-only keybinds. "R" (GLFW key 82) toggles the Iron Spider arms.
public class SpiderKeybinds {

    public static final KeyMapping TOGGLE_ARMS = new KeyMapping(
            "key.spidercity.toggle_arms",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.spidercity");
}
