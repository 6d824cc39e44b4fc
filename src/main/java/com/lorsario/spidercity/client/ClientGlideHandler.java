/*
 * Watches the jump key each client tick. On a fresh press while m_21255_ is true, m_21256_ is
 * above 5 and the player wears the full hero suit, it stores a cooldown tick, calls m_36321_ and
 * sends StopGlidePacket.
 */
package com.lorsario.spidercity.client;

import com.lorsario.spidercity.item.HeroSuitItem;
import com.lorsario.spidercity.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Pressing jump while gliding in the full hero suit ends the glide on the client
// and asks the server to do the same.
@Mod.EventBusSubscriber(modid = "spidercity", value = Dist.CLIENT)
public class ClientGlideHandler {

    private static boolean jumpWasDown = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase makes the check run once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no player, the edge state is cleared so no earlier key state carries over once a
        // player exists again.
        if (player == null) {
            jumpWasDown = false;
            return;
        }
        boolean down = mc.f_91066_.f_92089_.m_90857_();
        if (down && !jumpWasDown
                && player.m_21255_()
                && player.m_21256_() > 5
                && HeroSuitItem.hasFullSet(player)) {
            // block gliding again for the next 15 ticks
            player.getPersistentData().m_128356_(
                    HeroSuitItem.GLIDE_COOLDOWN_TAG, player.m_9236_().m_46467_() + 15L);
            // end the glide locally and tell the server
            player.m_36321_();
            ModNetwork.CHANNEL.sendToServer(new ModNetwork.StopGlidePacket());
        }
        // This is updated every tick whatever the outcome, so a jump held from before gliding
        // never fires; it must be released and pressed again.
        jumpWasDown = down;
    }
}
