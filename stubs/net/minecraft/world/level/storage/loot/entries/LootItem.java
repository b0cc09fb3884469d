// Stand-in for Minecraft's LootItem: an entry that drops one item, with its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.functions.SetEnchantmentsFunction;

public record LootItem(Item item, List<SetEnchantmentsFunction> functions) implements LootPoolSingletonContainer {
    public static LootPoolSingletonContainer.Builder<?> lootTableItem(Item item) {
        return new LootPoolSingletonContainer.Builder<>(item);
    }
}
