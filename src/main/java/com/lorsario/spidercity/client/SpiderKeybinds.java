/*
 * Holds the one KeyMapping that ClientEvents registers; its first and last strings are translation
 * keys for its name and its category. Each click of it, seen on the client tick, sends one
 * ToggleArmsPacket.
 */
package com.lorsario.spidercity.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.lorsario.spidercity.network.ModNetwork;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

// Client-only keybinds. "R" (GLFW key 82) toggles the Iron Spider arms.
@Mod.EventBusSubscriber(modid = "spidercity", value = Dist.CLIENT)
public class SpiderKeybinds {

    public static final KeyMapping TOGGLE_ARMS = new KeyMapping(
            "key.spidercity.toggle_arms",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.spidercity");

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        while (TOGGLE_ARMS.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new ModNetwork.ToggleArmsPacket());
        }
    }
}
