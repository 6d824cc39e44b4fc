// Stand-in host for Minecraft 1.20.1 / Forge 47; not the game's code.
package standin;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/** Reads the mod's data and assets as the game does: lang files, loot tables, structures and structure sets. */
public final class Data {
    public static final Map<ResourceLocation, JsonObject> LOOT_TABLES = new HashMap<>();
    public static final Map<ResourceLocation, JsonObject> STRUCTURE_SETS = new HashMap<>();

    private Data() { }

    static void load(Path root) throws IOException {
        for (Path file : files(root.resolve("assets"))) {
            // Only en_us language files are read here, while the game also loads the file for the
            // selected language over it.
            if (file.endsWith(Path.of("lang", "en_us.json"))) {
                read(file).entrySet().forEach(e -> MutableComponent.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        Path data = root.resolve("data");
        // Files under data other than loot tables, structures and structure sets are skipped here,
        // whereas the game also loads recipes, tags, advancements and the rest.
        for (Path file : files(data)) {
            Path rel = data.relativize(file);
            String ns = rel.getName(0).toString();
            String kind = rel.subpath(1, rel.getNameCount() - 1).toString().replace('\\', '/');
            String name = rel.getFileName().toString().replaceFirst("\\.json$", "");
            if (kind.startsWith("loot_tables")) {
                String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/').replaceFirst("\\.json$", "");
                LOOT_TABLES.put(new ResourceLocation(ns, path), read(file));
            } else if (kind.equals("worldgen/structure")) {
                JsonObject json = read(file);
                StructureType<?> type = Registry.of(Registries.f_256938_).get(new ResourceLocation(json.get("type").getAsString()));
                if (type == null) throw new IllegalStateException("Unknown structure type in " + file);
                Registry.of(Registries.f_256944_).register(new ResourceLocation(ns, name), type.codec().fromJson(json));
            } else if (kind.equals("worldgen/structure_set")) {
                STRUCTURE_SETS.put(new ResourceLocation(ns, name), read(file));
            }
        }
        STRUCTURE_SETS.forEach(Data::checkStructureSet);
    }

    /** A set names known structures and a random spread placement whose spacing exceeds its separation. */
    private static void checkStructureSet(ResourceLocation id, JsonObject set) {
        for (JsonElement entry : set.getAsJsonArray("structures")) {
            ResourceLocation structure = new ResourceLocation(entry.getAsJsonObject().get("structure").getAsString());
            if (Registry.of(Registries.f_256944_).get(structure) == null) throw new IllegalStateException(id + " names unknown structure " + structure);
        }
        // This stub rejects any placement type except random_spread, while the game also accepts
        // concentric_rings placements.
        JsonObject placement = set.getAsJsonObject("placement");
        if (!placement.get("type").getAsString().equals("minecraft:random_spread")
                || placement.get("spacing").getAsInt() <= placement.get("separation").getAsInt() || !placement.has("salt")) {
            throw new IllegalStateException(id + " has no valid random spread placement");
        }
    }

    private static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk.filter(p -> p.toString().endsWith(".json")).sorted().toList();
        }
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
