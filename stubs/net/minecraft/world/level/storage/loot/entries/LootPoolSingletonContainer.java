// Stand-in for Minecraft's LootPoolSingletonContainer: a loot entry of one item, and its builder.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.functions.SetEnchantmentsFunction;

public interface LootPoolSingletonContainer {
    class Builder<T> {
        private final Item item;
        private final List<SetEnchantmentsFunction> functions = new ArrayList<>();

        Builder(Item item) {
            this.item = item;
        }

        public Builder<T> apply(SetEnchantmentsFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        /**
         * Always yields a LootItem, with no weight or quality, while the game's builder is
         * abstract.
         */
        public LootPoolSingletonContainer build() {
            return new LootItem(item, List.copyOf(functions));
        }
    }
}
