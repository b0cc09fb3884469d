// Stand-in for Minecraft's Registry: the holders of one registry, by key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new LinkedHashMap<>();

    /**
     * A duplicate key silently replaces its holder here, while the game's registry throws on a
     * duplicate key.
     */
    public void register(ResourceKey<T> key, T value) {
        holders.put(key, new Holder.Reference<>(key, value));
    }

    @Override
    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> holder = holders.get(key);
        if (holder == null) {
            throw new IllegalStateException("Missing key in registry: " + key);
        }
        return holder;
    }
}
