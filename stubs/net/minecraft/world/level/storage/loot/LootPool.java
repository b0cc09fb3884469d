// Stand-in for Minecraft's LootPool, held as plain data so that it prints readably.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public record LootPool(List<LootItemRandomChanceCondition> conditions, ConstantValue rolls, List<LootPoolSingletonContainer> entries) {
    public static Builder lootPool() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
        private final List<LootPoolSingletonContainer> entries = new ArrayList<>();
        private ConstantValue rolls;

        public Builder when(LootItemRandomChanceCondition condition) {
            conditions.add(condition);
            return this;
        }

        public Builder setRolls(ConstantValue rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolSingletonContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        /**
         * Builds even when setRolls was never called, leaving rolls null, while the game's builder
         * throws when rolls are not set.
         */
        public LootPool build() {
            return new LootPool(List.copyOf(conditions), rolls, List.copyOf(entries));
        }
    }
}
