// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.core;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** One registry of the game: ids to values, in registration order, with tags. */
public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ROOT = new LinkedHashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final Map<TagKey<T>, Set<ResourceLocation>> tags = new HashMap<>();

    private Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ROOT.computeIfAbsent(key, k -> new Registry<>(key));
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * This stub accepts registrations at any time, while Minecraft's registries reject them once
     * frozen.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        byId.put(id, new Holder.Reference<>(this, ResourceKey.m_135785_(key, id), value));
        // A value already registered under another id is re-mapped here to the new id, while
        // Minecraft's registry refuses a duplicate value.
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public ResourceLocation getKey(T value) { return ids.get(value); }

    public Collection<T> values() {
        return byId.values().stream().map(Holder.Reference::value).collect(Collectors.toList());
    }

    public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byId.keySet()); }

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.location())); }

    @SafeVarargs
    public final TagKey<T> bindTag(TagKey<T> tag, ResourceKey<T>... members) {
        Set<ResourceLocation> set = tags.computeIfAbsent(tag, t -> new HashSet<>());
        for (ResourceKey<T> member : members) set.add(member.location());
        return tag;
    }

    public boolean isInTag(TagKey<T> tag, ResourceLocation id) {
        return tags.getOrDefault(tag, Set.of()).contains(id);
    }
}
