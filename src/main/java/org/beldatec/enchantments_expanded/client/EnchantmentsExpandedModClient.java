/*
 * Client entrypoint that, on client initialization, registers the listener adding high-level
 * enchanted books to the creative tab.
 */
package org.beldatec.enchantments_expanded.client;

import net.fabricmc.api.ClientModInitializer;

public class EnchantmentsExpandedModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EnchantmentsExpandedCreativeBooks.register();
    }
}
