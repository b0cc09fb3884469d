// Stand-in for Minecraft's SetEnchantmentsFunction: enchantments and level ranges set on the dropped item.
package net.minecraft.world.level.storage.loot.functions;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public record SetEnchantmentsFunction(Map<Holder<Enchantment>, UniformGenerator> enchantments, boolean add) {
    /**
     * Takes no loot conditions, unlike the game's builder, which extends the conditional function
     * builder.
     */
    public static class Builder {
        private final Map<Holder<Enchantment>, UniformGenerator> enchantments = new LinkedHashMap<>();
        private final boolean add;

        public Builder(boolean add) {
            this.add = add;
        }

        public Builder withEnchantment(Holder<Enchantment> enchantment, UniformGenerator level) {
            enchantments.put(enchantment, level);
            return this;
        }

        public SetEnchantmentsFunction build() {
            return new SetEnchantmentsFunction(Map.copyOf(enchantments), add);
        }
    }
}
