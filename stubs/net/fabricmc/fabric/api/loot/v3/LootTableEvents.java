// Stand-in for Fabric API's LootTableEvents: MODIFY is fired for each loot table that the game loads.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;

public final class LootTableEvents {
    public static final Event<Modify> MODIFY = new Event<>(listeners -> (key, tableBuilder, source, registries) ->
            listeners.forEach(listener -> listener.modifyLootTable(key, tableBuilder, source, registries)));

    private LootTableEvents() {
    }

    public interface Modify {
        void modifyLootTable(ResourceKey<?> key, FabricLootTableBuilder tableBuilder, LootTableSource source, HolderLookup.Provider registries);
    }
}
