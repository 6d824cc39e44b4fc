// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public StructureSettings settings() { return settings; }

    /** The codec of a structure whose data holds only the common settings. */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(StructureSettings.fromJson(json));
    }

    /**
     * The game keeps this protected and filters its result by the start's biome; here it is public
     * and nothing checks the biome.
     */
    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    /**
     * The game's settings also hold spawn overrides and use enums for step and terrain adaptation;
     * here those are strings.
     */
    public record StructureSettings(HolderSet<Biome> biomes, String step, String terrainAdaptation) {
        /** Reads "biomes" (an id, a #tag or a list of ids), "step" and "terrain_adaptation". */
        static StructureSettings fromJson(JsonObject json) {
            Registry<Biome> registry = Registry.of(Registries.BIOME);
            List<Holder<Biome>> biomes = new ArrayList<>();
            JsonElement element = json.get("biomes");
            List<JsonElement> ids = element.isJsonArray() ? element.getAsJsonArray().asList() : List.of(element);
            for (JsonElement id : ids) {
                String text = id.getAsString();
                if (text.startsWith("#")) {
                    TagKey<Biome> tag = new TagKey<>(Registries.BIOME, new ResourceLocation(text.substring(1)));
                    for (ResourceLocation biome : registry.m_6566_()) {
                        if (registry.isInTag(tag, biome)) biomes.add(registry.m_203636_(ResourceKey.m_135785_(Registries.BIOME, biome)).orElseThrow());
                    }
                } else {
                    biomes.add(registry.m_203636_(ResourceKey.m_135785_(Registries.BIOME, new ResourceLocation(text)))
                            .orElseThrow(() -> new IllegalArgumentException("Unknown biome " + text)));
                }
            }
            if (biomes.isEmpty()) throw new IllegalArgumentException("Structure has no biomes: " + element);
            return new StructureSettings(HolderSet.of(biomes), json.get("step").getAsString(),
                    json.has("terrain_adaptation") ? json.get("terrain_adaptation").getAsString() : "none");
        }
    }

    /**
     * The game's context also carries registry access, biome source, template manager, seed and a
     * biome check; only these five exist here.
     */
    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, WorldgenRandom f_226626_,
                                    ChunkPos f_226628_, Level f_226629_) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
