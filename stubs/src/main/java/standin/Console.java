// Stand-in host for Minecraft 1.20.1 / Forge 47; not the game's code.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/**
 * The host's console: boots the game, shows what the mod registered, then runs the server at 20 ticks a second.
 * Each input line runs on the server thread: "/..." as a command of the player, anything else as its chat.
 */
public final class Console {
    private Console() { }

    public static void main(String[] args) throws IOException, InterruptedException {
        Host host = Host.start();
        host.server.log = System.out::println;
        String modId = "spidercity";
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.f_279569_, Registries.f_256938_,
                Registries.f_256786_, Registries.f_256944_)) {
            List<String> ids = RegistryAccess.INSTANCE.m_175515_(key).m_6566_().stream().filter(id -> id.getNamespace().equals(modId))
                    .map(ResourceLocation::toString).toList();
            System.out.println("[" + key.location() + "] " + ids.size() + ": " + String.join(", ", ids));
        }
        System.out.println("Player joined at 0 65 0. Type /commands or chat; end of input or /stop quits.");

        Thread input = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String text = line.trim();
                    if (text.isEmpty()) continue;
                    host.server.execute(() -> {
                        if (text.startsWith("/")) host.command(text);
                        else host.chat(text);
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            host.server.execute(host.server::halt);
        }, "Console input");
        input.setDaemon(true);
        input.start();

        long next = System.nanoTime();
        while (host.server.isRunning()) {
            host.tick();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
        }
        System.out.println("Server stopped.");
    }
}
