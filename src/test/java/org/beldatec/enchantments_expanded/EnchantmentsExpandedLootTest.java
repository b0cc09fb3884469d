/*
 * Fires the loot-table modify event for chest tables, as the game does on load, and inspects the
 * pools the mod adds. The first book entry's enchantment map shows the level range used. The
 * config is reset after each test because one test lowers the Sharpness cap.
 */
package org.beldatec.enchantments_expanded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.FabricLootTableBuilder;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EnchantmentsExpandedLootTest {
    private static final Level LEVEL = new Level();

    private static List<LootPool> load(String path, LootTableSource source) {
        FabricLootTableBuilder table = new FabricLootTableBuilder();
        // Keys are built as minecraft:chests/ plus the path, so village_armorer is tested without
        // a village/ folder.
        LootTableEvents.MODIFY.invoker().modifyLootTable(new ResourceKey<>("minecraft:loot_table", "minecraft:chests/" + path),
                table, source, LEVEL.registryAccess());
        return table.pools();
    }

    private static Map<?, UniformGenerator> firstBook(LootPool pool) {
        // Assumes the pool's first entry is a LootItem whose first function carries the
        // enchantments; any other order would fail the cast or read the wrong book.
        return ((LootItem) pool.entries().get(0)).functions().get(0).enchantments();
    }

    @AfterEach
    void restoreDefaults() throws IOException {
        Files.delete(EnchantmentsExpandedConfig.getConfigPath());
        EnchantmentsExpandedConfig.init();
    }

    @Test
    void simpleDungeonGetsOneBookPool() {
        List<LootPool> pools = load("simple_dungeon", LootTableSource.VANILLA);
        assertEquals(1, pools.size());
        // The pool has a 5% chance, one roll and six book entries. The first book is Sharpness
        // with a uniform level from 6 to 7, 7 being the default cap.
        assertEquals(0.05f, pools.get(0).conditions().get(0).chance());
        assertEquals(1f, pools.get(0).rolls().value());
        assertEquals(6, pools.get(0).entries().size());
        assertEquals(Map.of(LEVEL.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SHARPNESS),
                new UniformGenerator(6, 7)), firstBook(pools.get(0)));
    }

    @Test
    void configuredCapLowersTheBookLevels() throws IOException {
        Files.writeString(EnchantmentsExpandedConfig.getConfigPath(), "{\"caps\": {\"sharpness\": 5}}");
        EnchantmentsExpandedConfig.init();
        // With the cap at 5, both bounds drop to 5, so the lower bound falls with the cap instead
        // of staying at 6.
        assertEquals(List.of(new UniformGenerator(5, 5)), List.copyOf(firstBook(load("simple_dungeon", LootTableSource.VANILLA).get(0)).values()));
    }

    @Test
    void flatVillageIdGetsItsPoolAndDataPackTablesNone() {
        assertEquals(7, load("village_armorer", LootTableSource.VANILLA).get(0).entries().size());
        // A table with the same id that comes from a data pack gets no pool.
        assertTrue(load("simple_dungeon", LootTableSource.DATA_PACK).isEmpty());
    }
}
