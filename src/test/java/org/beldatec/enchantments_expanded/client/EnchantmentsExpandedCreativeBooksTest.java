/*
 * Builds the Tools and Utilities tab by firing its modify-output event into a list, then checks
 * the enchanted books the mod adds. The books depend on the client's world: with one, the tab gets
 * 60 in a fixed order, and without one it gets none.
 */
package org.beldatec.enchantments_expanded.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EnchantmentsExpandedCreativeBooksTest {
    private static List<ItemStack> buildToolsTab() {
        List<ItemStack> tab = new ArrayList<>();
        // tab::add collects whatever the listeners emit. The list starts empty, so its size counts
        // only the mod's books.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).invoker().modifyOutput(tab::add);
        return tab;
    }

    @AfterEach
    void leaveWorld() {
        // Minecraft's instance is shared across tests, so a world set by one test would otherwise
        // carry over to the next.
        Minecraft.getInstance().level = null;
    }

    @Test
    void withAWorldTheTabGetsTheSixtyBooksInListOrder() {
        Minecraft.getInstance().level = new Level();
        Registry<Enchantment> enchantments = Minecraft.getInstance().level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        List<ItemStack> tab = buildToolsTab();
        assertEquals(60, tab.size());
        // The first book is Bane of Arthropods at level 6 and the last is Frost Walker at 4, each
        // held as a stored enchantment, as on an enchanted book.
        assertEquals(Map.of(enchantments.getOrThrow(Enchantments.BANE_OF_ARTHROPODS), 6),
                tab.get(0).getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY).levels());
        assertEquals(Map.of(enchantments.getOrThrow(Enchantments.FROST_WALKER), 4),
                tab.get(59).getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY).levels());
    }

    @Test
    void withNoWorldTheTabGetsNoBooks() {
        assertTrue(buildToolsTab().isEmpty());
    }
}
