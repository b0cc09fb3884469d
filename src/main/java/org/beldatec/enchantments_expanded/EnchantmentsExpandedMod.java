/*
 * Mod entry point; it loads the cap config from disk before registering the loot listener that
 * reads it.
 */
package org.beldatec.enchantments_expanded;

import net.fabricmc.api.ModInitializer;

public class EnchantmentsExpandedMod implements ModInitializer {
	@Override
	public void onInitialize() {
		BottleXpStorage.register();
		EnchantmentsExpandedConfig.init();
		EnchantmentsExpandedLoot.register();
		System.out.println("Enchantments Expanded loaded successfully");
		System.out.println("Enchantments Expanded config: " + EnchantmentsExpandedConfig.getConfigPath());
	}
}
