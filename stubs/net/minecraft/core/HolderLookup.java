// Stand-in for Minecraft's HolderLookup. A Provider holds one world's registries, built from the
// game data; the enchantments are the only registry that is called.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public interface HolderLookup {
    final class Provider {
        private final Registry<Enchantment> enchantments = Enchantments.bootstrap();

        @SuppressWarnings("unchecked")
        public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            if (!key.equals(Registries.ENCHANTMENT)) {
                throw new IllegalStateException("Missing registry: " + key);
            }
            return (Registry<T>) enchantments;
        }
    }

    interface RegistryLookup<T> {
        Holder.Reference<T> getOrThrow(ResourceKey<T> key);
    }
}
