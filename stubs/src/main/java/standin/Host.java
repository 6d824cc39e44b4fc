// Stand-in host for Minecraft 1.20.1 / Forge 47; not the game's code.
package standin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/** Loads the mod as Forge does, then runs a single-player game: a server with one player and its client. */
public class Host {
    private static IEventBus modBus;
    private static Object mod;

    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft client;

    public Host(long seed) {
        load();
        server = new MinecraftServer(seed);
        // The player always starts at 0, 65, 0 here, whereas the game places a new player at the
        // world spawn.
        player = server.addPlayer("Player", 0, 65, 0);
        client = Minecraft.m_91087_();
        client.join(server, player);
    }

    public static Host start() { return new Host(0L); }

    /** The mod's instance, once loaded. */
    public static Object mod() { return mod; }
    public static IEventBus modBus() { return modBus; }

    /**
     * Finds the mod's classes beside META-INF/mods.toml, checks the @Mod id against it, constructs the mod with its
     * bus, attaches the event subscribers, fills the registries, fires setup and the client events, reads the data.
     */
    public static synchronized void load() {
        if (mod != null) return;
        try {
            URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml: no mod to load");
            Path tomlFile = Path.of(toml.toURI());
            Path root = tomlFile.getParent().getParent();
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(tomlFile));
            if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
            String modId = id.group(1);
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> walk = Files.walk(root)) {
                for (Path file : walk.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.').replaceFirst("\\.class$", "");
                    classes.add(Class.forName(name, false, Host.class.getClassLoader()));
                }
            }
            // Only the first @Mod class and the first modId in mods.toml are used here, while
            // Forge can load every mod that a mods.toml lists.
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
            if (!modClass.getAnnotation(Mod.class).value().equals(modId)) {
                throw new IllegalStateException("@Mod(\"" + modClass.getAnnotation(Mod.class).value() + "\") does not match mods.toml id " + modId);
            }
            // bootstrap: the game's own registries fill as their classes load
            List.of(Items.AIR, BiomeTags.IS_OVERWORLD, MobEffects.f_19594_, Enchantments.f_44975_, EntityType.PLAYER);
            modBus = new EventBus();
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            Object instance = modClass.getDeclaredConstructor().newInstance();
            FMLJavaModLoadingContext.set(null);
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The Dist values on @EventBusSubscriber are ignored here, so a subscriber limited
                // to the dedicated server is still registered, which Forge does not do in a
                // client.
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            // RegisterEvent fires only for these nine registries, while Forge posts it once for
            // every registry.
            for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.ENTITY_TYPE, Registries.MOB_EFFECT,
                    Registries.ENCHANTMENT, Registries.BIOME, Registries.f_279569_, Registries.f_256938_, Registries.f_256786_)) {
                modBus.post(new RegisterEvent(key));
            }
            modBus.post(new FMLCommonSetupEvent());
            Minecraft.start(modBus);
            Data.load(root);
            mod = instance;
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    /** One game tick: the server, then the client. */
    public void tick() {
        server.tick();
        client.tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Runs a command line as the player; its result. */
    public int command(String line) { return server.m_129892_().m_230957_(player.m_20203_(), line); }

    public void chat(String text) { server.chat(player, text); }
}
