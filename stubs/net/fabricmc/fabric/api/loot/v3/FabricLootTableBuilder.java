// Stand-in for Fabric API's FabricLootTableBuilder: the pools of a loot table being built.
package net.fabricmc.fabric.api.loot.v3;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.LootPool;

public class FabricLootTableBuilder {
    private final List<LootPool> pools = new ArrayList<>();

    public FabricLootTableBuilder pool(LootPool pool) {
        pools.add(pool);
        return this;
    }

    public List<LootPool> pools() {
        return pools;
    }
}
