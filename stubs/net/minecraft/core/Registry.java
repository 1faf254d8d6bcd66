/* Stand-in for Minecraft 1.21.1 (the game cannot be had here): only what the mod, its example and tests call. */
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Ids to values, in registration order. */
public class Registry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    /** Set for a defaulted registry, such as ENTITY_TYPE: get answers an unknown id with this id's value. */
    @Nullable
    private final ResourceLocation defaultId;

    public Registry(ResourceKey<Registry<T>> key) {
        this(key, null);
    }

    public Registry(ResourceKey<Registry<T>> key, @Nullable ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public ResourceKey<Registry<T>> key() {
        return key;
    }

    public void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
    }

    @Nullable
    public T get(ResourceLocation id) {
        T value = entries.get(id);
        return value == null && defaultId != null ? entries.get(defaultId) : value;
    }

    /** Empty for an unknown id, even in a defaulted registry. */
    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : entries.entrySet()) {
            if (e.getValue() == value) {
                return e.getKey();
            }
        }
        return null;
    }

    public Map<ResourceLocation, T> entries() {
        return entries;
    }
}
