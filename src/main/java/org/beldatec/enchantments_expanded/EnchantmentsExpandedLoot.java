/*
 * Adds one extra pool to each of fourteen vanilla chest loot tables as they load; each pool holds
 * enchanted books whose levels may exceed vanilla maximums up to the configured caps. The register
 * listener compares each table id with fixed vanilla paths and calls the matching add method. Each
 * add method gates its pool by a random chance, rolls once over equally weighted book entries, and
 * appends the pool beside the table's own pools. makeEnchantedBookEntry builds each entry, fitting
 * its listed level range under the cap that getConfiguredCap reads from the config class.
 */
package org.beldatec.enchantments_expanded;

import net.fabricmc.fabric.api.loot.v3.FabricLootTableBuilder;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetEnchantmentsFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public final class EnchantmentsExpandedLoot {
    private EnchantmentsExpandedLoot() {
    }

    public static void register() {
        // The listener runs once per loot table whenever tables are loaded, so the pools are
        // rebuilt from the caps in memory at that time.
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // A table whose source is not builtin, such as one a data pack replaced, is left
            // exactly as the pack defines it.
            if (!source.isBuiltin()) return;

            // The id has the form namespace:path, which matches compares in full.
            String id = key.location().toString();

            if (matches(id, "chests/simple_dungeon")) {
                addSimpleDungeonPool(tableBuilder, registries);
            }

            if (matches(id, "chests/stronghold_library")) {
                addStrongholdLibraryPool(tableBuilder, registries);
            }

            if (matches(id, "chests/abandoned_mineshaft")) {
                addMineshaftPool(tableBuilder, registries);
            }

            if (matches(id, "chests/desert_pyramid")) {
                addDesertTemplePool(tableBuilder, registries);
            }

            if (matches(id, "chests/buried_treasure")) {
                addBuriedTreasurePool(tableBuilder, registries);
            }

            if (matches(id, "chests/woodland_mansion")) {
                addWoodlandMansionPool(tableBuilder, registries);
            }

            if (matches(id, "chests/nether_bridge")) {
                addNetherFortressPool(tableBuilder, registries);
            }

            if (matches(id, "chests/ruined_portal")) {
                addRuinedPortalPool(tableBuilder, registries);
            }

            if (matches(id, "chests/bastion_treasure")) {
                addBastionTreasurePool(tableBuilder, registries);
            }

            if (matches(id, "chests/end_city_treasure")) {
                addEndCityPool(tableBuilder, registries);
            }

            if (matches(id, "chests/ancient_city")) {
                addAncientCityPool(tableBuilder, registries);
            }

            // Either path form is accepted; an id can equal at most one of them, so the pool is
            // added only once.
            if (matches(id, "chests/village/village_weaponsmith") || matches(id, "chests/village_weaponsmith")) {
                addWeaponsmithPool(tableBuilder, registries);
            }

            if (matches(id, "chests/village/village_toolsmith") || matches(id, "chests/village_toolsmith")) {
                addToolsmithPool(tableBuilder, registries);
            }

            if (matches(id, "chests/village/village_armorer") || matches(id, "chests/village_armorer")) {
                addArmorerPool(tableBuilder, registries);
            }
        });
    }

    /**
     * With a 5% pool chance and six entries of the default equal weight, a given book such as
     * sharpness lands in about 0.05 / 6 ≈ 0.83% of these chests.
     */
    private static void addSimpleDungeonPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
        LootPool.Builder pool = LootPool.lootPool()
            .when(LootItemRandomChanceCondition.randomChance(0.05f))
            .setRolls(ConstantValue.exactly(1.0f))
            .add(makeEnchantedBookEntry(registries, Enchantments.SHARPNESS, 6, 7))
            .add(makeEnchantedBookEntry(registries, Enchantments.EFFICIENCY, 6, 7))
            .add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 5, 6))
            .add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 4, 5))
            .add(makeEnchantedBookEntry(registries, Enchantments.FORTUNE, 4, 5))
            .add(makeEnchantedBookEntry(registries, Enchantments.LOOTING, 4, 5));

        // The added pool rolls independently of the table's own pools, which remain in place.
        tableBuilder.pool(pool.build());
    }

	/**
	 * Same six entries as the dungeon pool at four times the chance, about 3.3% per book.
	 */
	private static void addStrongholdLibraryPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
        LootPool.Builder pool = LootPool.lootPool()
            .when(LootItemRandomChanceCondition.randomChance(0.20f))
            .setRolls(ConstantValue.exactly(1.0f))
            .add(makeEnchantedBookEntry(registries, Enchantments.SHARPNESS, 6, 7))
            .add(makeEnchantedBookEntry(registries, Enchantments.EFFICIENCY, 6, 7))
            .add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 5, 6))
            .add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 4, 5))
            .add(makeEnchantedBookEntry(registries, Enchantments.FORTUNE, 4, 5))
            .add(makeEnchantedBookEntry(registries, Enchantments.LOOTING, 4, 5));

        tableBuilder.pool(pool.build());
    }

    /**
     * Under the default caps these ranges already fit; efficiency stays 2 to 6 under a cap of 7,
     * but an efficiency cap of 4 turns it into 2 to 4.
     */
    private static void addMineshaftPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
        LootPool.Builder pool = LootPool.lootPool()
			.when(LootItemRandomChanceCondition.randomChance(0.30f))
			.setRolls(ConstantValue.exactly(1.0f))
			.add(makeEnchantedBookEntry(registries, Enchantments.EFFICIENCY, 2, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.FORTUNE, 2, 4))
			.add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 2, 4))
			.add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 2, 5));
        tableBuilder.pool(pool.build());
    }

    private static void addDesertTemplePool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
        LootPool.Builder pool = LootPool.lootPool()
            .when(LootItemRandomChanceCondition.randomChance(0.20f))
            .setRolls(ConstantValue.exactly(1.0f))
            .add(makeEnchantedBookEntry(registries, Enchantments.SHARPNESS, 4, 7))
            .add(makeEnchantedBookEntry(registries, Enchantments.FORTUNE, 2, 4))
            .add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 3, 5))
            .add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 3, 6));

        tableBuilder.pool(pool.build());
    }

    /**
     * Loyalty's 3 to 5 matches its default cap of 5; with a loyalty cap of 1, both ends become 1
     * and every loyalty book here is level 1.
     */
    private static void addBuriedTreasurePool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
        LootPool.Builder pool = LootPool.lootPool()
            .when(LootItemRandomChanceCondition.randomChance(0.40f))
            .setRolls(ConstantValue.exactly(1.0f))
            .add(makeEnchantedBookEntry(registries, Enchantments.LUCK_OF_THE_SEA, 4, 5))
            .add(makeEnchantedBookEntry(registries, Enchantments.LOYALTY, 3, 5))
            .add(makeEnchantedBookEntry(registries, Enchantments.DEPTH_STRIDER, 4, 5))
            .add(makeEnchantedBookEntry(registries, Enchantments.RESPIRATION, 4, 5));

        tableBuilder.pool(pool.build());
    }

	/**
	 * A 62% chance over four entries gives each book about 15.5%.
	 */
	private static void addWoodlandMansionPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
		LootPool.Builder pool = LootPool.lootPool()
			.when(LootItemRandomChanceCondition.randomChance(0.62f))
			.setRolls(ConstantValue.exactly(1.0f))
			.add(makeEnchantedBookEntry(registries, Enchantments.SHARPNESS, 4, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.LOOTING, 3, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 3, 5));
		tableBuilder.pool(pool.build());
	}

	/**
	 * Fire aspect's range of 1 to 4 ends at its default cap of 4; with a cap of 2 it becomes 1 to
	 * 2.
	 */
	private static void addNetherFortressPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
		LootPool.Builder pool = LootPool.lootPool()
			.when(LootItemRandomChanceCondition.randomChance(0.20f))
			.setRolls(ConstantValue.exactly(1.0f))
			.add(makeEnchantedBookEntry(registries, Enchantments.FIRE_ASPECT, 1, 4))
			.add(makeEnchantedBookEntry(registries, Enchantments.SHARPNESS, 4, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 3, 4))
			.add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 3, 5));
		tableBuilder.pool(pool.build());
	}

	/**
	 * Looting is listed up to 6 but its default cap is 5, so with defaults the range becomes 4 to
	 * 5; a looting cap of 6 or more restores the full range.
	 */
	private static void addRuinedPortalPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
		LootPool.Builder pool = LootPool.lootPool()
				.when(LootItemRandomChanceCondition.randomChance(0.20f))
				.setRolls(ConstantValue.exactly(1.0f))
				.add(makeEnchantedBookEntry(registries, Enchantments.FIRE_PROTECTION, 3, 5))
				.add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 4, 5))
				.add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 5, 6))
				.add(makeEnchantedBookEntry(registries, Enchantments.FIRE_ASPECT, 3, 4))
				.add(makeEnchantedBookEntry(registries, Enchantments.LOOTING, 4, 6));
		tableBuilder.pool(pool.build());
	}

	/**
	 * A 50% chance over four entries gives 12.5% per book.
	 */
	private static void addBastionTreasurePool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
		LootPool.Builder pool = LootPool.lootPool()
			.when(LootItemRandomChanceCondition.randomChance(0.50f))
			.setRolls(ConstantValue.exactly(1.0f))
			.add(makeEnchantedBookEntry(registries, Enchantments.SHARPNESS, 5, 7))
			.add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.LOOTING, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.FIRE_ASPECT, 3, 4));
		tableBuilder.pool(pool.build());
	}

	/**
	 * Seven entries at a 30% chance give about 4.3% per book.
	 */
	private static void addEndCityPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
		LootPool.Builder pool = LootPool.lootPool()
			.when(LootItemRandomChanceCondition.randomChance(0.30f))
			.setRolls(ConstantValue.exactly(1.0f))
			.add(makeEnchantedBookEntry(registries, Enchantments.SHARPNESS, 6, 7))
			.add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 5, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.FEATHER_FALLING, 5, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.RESPIRATION, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.FORTUNE, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.LOOTING, 4, 5));
		tableBuilder.pool(pool.build());
	}

	/**
	 * The highest chance in this class: 0.78 / 6 = 13% per book.
	 */
	private static void addAncientCityPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
		LootPool.Builder pool = LootPool.lootPool()
			.when(LootItemRandomChanceCondition.randomChance(0.78f))
			.setRolls(ConstantValue.exactly(1.0f))
			.add(makeEnchantedBookEntry(registries, Enchantments.SHARPNESS, 5, 7))
			.add(makeEnchantedBookEntry(registries, Enchantments.EFFICIENCY, 5, 7))
			.add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 4, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.FORTUNE, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.LOOTING, 4, 5));
		tableBuilder.pool(pool.build());
	}

	/**
	 * The three village smith pools share a 10% chance; over four entries here, that is 2.5% per
	 * book.
	 */
	private static void addWeaponsmithPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
		LootPool.Builder pool = LootPool.lootPool()
			.when(LootItemRandomChanceCondition.randomChance(0.10f))
			.setRolls(ConstantValue.exactly(1.0f))
			.add(makeEnchantedBookEntry(registries, Enchantments.SHARPNESS, 6, 7))
			.add(makeEnchantedBookEntry(registries, Enchantments.FIRE_ASPECT, 3, 4))
			.add(makeEnchantedBookEntry(registries, Enchantments.LOOTING, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.SWEEPING_EDGE, 4, 5));
		tableBuilder.pool(pool.build());
	}

	/**
	 * Three entries give about 3.3% per book.
	 */
	private static void addToolsmithPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
		LootPool.Builder pool = LootPool.lootPool()
			.when(LootItemRandomChanceCondition.randomChance(0.10f))
			.setRolls(ConstantValue.exactly(1.0f))
			.add(makeEnchantedBookEntry(registries, Enchantments.EFFICIENCY, 6, 7))
			.add(makeEnchantedBookEntry(registries, Enchantments.FORTUNE, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.UNBREAKING, 4, 5));
		tableBuilder.pool(pool.build());
	}

	/**
	 * Seven entries give about 1.4% per book.
	 */
	private static void addArmorerPool(FabricLootTableBuilder tableBuilder, HolderLookup.Provider registries) {
		LootPool.Builder pool = LootPool.lootPool()
			.when(LootItemRandomChanceCondition.randomChance(0.10f))
			.setRolls(ConstantValue.exactly(1.0f))
			.add(makeEnchantedBookEntry(registries, Enchantments.PROTECTION, 5, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.FIRE_PROTECTION, 5, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.BLAST_PROTECTION, 5, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.PROJECTILE_PROTECTION, 5, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.RESPIRATION, 4, 5))
			.add(makeEnchantedBookEntry(registries, Enchantments.FEATHER_FALLING, 5, 6))
			.add(makeEnchantedBookEntry(registries, Enchantments.DEPTH_STRIDER, 4, 5));
		tableBuilder.pool(pool.build());
	}

    /**
     * getOrThrow throws if the enchantment is absent from the registries passed in, so each key
     * used by the add methods must exist there.
     */
    private static LootPoolSingletonContainer.Builder<?> makeEnchantedBookEntry(
        HolderLookup.Provider registries,
        ResourceKey<Enchantment> enchantmentKey,
        int minLevel,
        int maxLevel
    ) {
        HolderLookup.RegistryLookup<Enchantment> enchantRegistry = registries.lookupOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> enchantment = enchantRegistry.getOrThrow(enchantmentKey);

        int cap = getConfiguredCap(enchantment);
        // The cap can only lower the listed range, never raise it. Tracing sharpness 6 to 7: a cap
        // of 7 keeps 6 to 7, a cap of 3 gives min 3 and max max(3, 3) = 3, and a cap of 15 still
        // gives 6 to 7. Raising clampedMax to clampedMin means the range is never inverted.
        int clampedMin = Math.max(1, Math.min(minLevel, cap));
        int clampedMax = Math.max(clampedMin, Math.min(maxLevel, cap));

        // UniformGenerator's integer draw picks each whole level from clampedMin to clampedMax
        // inclusive with equal odds.
        return LootItem.lootTableItem(Items.ENCHANTED_BOOK)
            .apply(
                new SetEnchantmentsFunction.Builder(true)
                    .withEnchantment(enchantment, UniformGenerator.between(clampedMin, clampedMax))
            );
    }

    private static int getConfiguredCap(Holder<Enchantment> enchantment) {
        // Config key is the registry path, e.g. "luck_of_the_sea", whatever the game's language
        String key = enchantment.unwrapKey().orElseThrow().location().getPath();
        // For a key missing from the caps map, the enchantment's own max level is the cap, which
        // keeps its books within the vanilla range.
        int fallback = enchantment.value().getMaxLevel();
        return EnchantmentsExpandedConfig.getCap(key, fallback);
    }

    /**
     * True only for the vanilla table with exactly this path, so a longer path such as
     * chests/ancient_city_ice_box, or another namespace's table, does not match.
     */
    private static boolean matches(String id, String path) {
        return id.equals("minecraft:" + path);
    }
}
