package com.lorsario.spidercity.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Lets the player call FRIDAY with a plain chat message
 * ("friday status", "friday scan", …) instead of typing the
 * {@code /friday} command. The chat is intercepted, cancelled, and re-routed
 * through the normal command dispatcher so all suit/cooldown checks apply.
 */
@Mod.EventBusSubscriber(modid = "spidercity")
public class FridayChatTrigger {

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        String raw = event.getMessage().getString().trim();
        // Seven characters is the shortest text that can hold "friday" plus one more character,
        // which also keeps the charAt(6) below in range.
        if (raw.length() < 7) return;
        // Require a leading "friday" token (case-insensitive), followed by a
        // sub-command.
        String head = raw.substring(0, 6);
        if (!head.equalsIgnoreCase("friday")) return;
        // The token must end right after "friday" (space or separator), so
        // words like "fridays" stay ordinary chat.
        char next = raw.charAt(6);
        if (!Character.isWhitespace(next) && next != ':' && next != ',') return;
        // Taking the rest from index 6, not 7, keeps a leading colon or comma so the next step can
        // strip it.
        String rest = raw.substring(6).trim();
        if (rest.isEmpty()) return;
        // Strip a leading colon/comma used as natural-language separators.
        if (rest.startsWith(":") || rest.startsWith(",")) {
            rest = rest.substring(1).trim();
        }
        if (rest.isEmpty()) return;

        ServerPlayer player = event.getPlayer();
        // Chat can arrive before the player is attached to a server; without a server there is no
        // dispatcher to route to.
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        // Normalise the sub-command to lowercase so "STATUS" still
        // matches the canonical lowercase branches in {@link FridayCommand}.
        String command = "friday " + normalize(rest);

        // Suppress the raw chat text from being broadcast, then dispatch.
        event.setCanceled(true);
        // Dispatching as the player's own command source means requireSuit and every other check
        // run exactly as for a typed /friday.
        server.m_129892_().m_230957_(player.m_20203_(), command);
    }

    /** Lowercases only the first token (the sub-command). */
    private static String normalize(String rest) {
        // The limit of 2 splits off only the first token, so any arguments after it keep their
        // original spacing and case.
        String[] parts = rest.split("\\s+", 2);
        String key = parts[0].toLowerCase();
        return parts.length > 1 ? key + " " + parts[1] : key;
    }
}
