/*
 * Checks the anvil result and cost the mod produces. Combining books of a capped enchantment can
 * rise past the vanilla maximum up to the cap, combinations with a listed enchantment get past the
 * Too Expensive limit at a reduced cost, and combinations without one stay blocked. Each case
 * builds a fresh anvil menu, fills its two input slots, and reads the level or cost back from slot
 * 2.
 */
package org.beldatec.enchantments_expanded;

import static net.minecraft.client.main.Main.book;
import static net.minecraft.world.item.enchantment.Enchantments.FIRE_ASPECT;
import static net.minecraft.world.item.enchantment.Enchantments.KNOCKBACK;
import static net.minecraft.world.item.enchantment.Enchantments.SHARPNESS;
import static net.minecraft.world.item.enchantment.Enchantments.SMITE;
import static net.minecraft.world.item.enchantment.Enchantments.SOUL_SPEED;
import static net.minecraft.world.item.enchantment.Enchantments.SWIFT_SNEAK;
import static net.minecraft.world.item.enchantment.Enchantments.THORNS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class AnvilScreenHandlerMixinTest {
    /**
     * Built once from a new level's registry access, it turns enchantment keys into the entries
     * that level lookups need.
     */
    private static final Registry<Enchantment> ENCHANTMENTS = new Level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

    private static AnvilMenu combine(ItemStack input, ItemStack addition) {
        AnvilMenu anvil = new AnvilMenu(new Player(false, false));
        anvil.getSlot(0).set(input);
        anvil.getSlot(1).set(addition);
        // Computes slot 2 and the cost from the two inputs, and both reads in the tests depend on
        // it.
        anvil.createResult();
        return anvil;
    }

    private static int resultLevel(AnvilMenu anvil, ResourceKey<Enchantment> key) {
        return EnchantmentHelper.getEnchantmentsForCrafting(anvil.getSlot(2).getItem()).getLevel(ENCHANTMENTS.getOrThrow(key));
    }

    @Test
    void listedEnchantmentsCombineUpToTheConfiguredCap() {
        // Equal levels merge one level higher, so 6 + 6 gives 7. 7 + 7 also gives 7, the default
        // Sharpness cap. Smite has no key in the default caps, so it stays at 5.
        assertEquals(7, resultLevel(combine(book(SHARPNESS, 6), book(SHARPNESS, 6)), SHARPNESS));
        assertEquals(7, resultLevel(combine(book(SHARPNESS, 7), book(SHARPNESS, 7)), SHARPNESS));
        assertEquals(5, resultLevel(combine(book(SMITE, 5), book(SMITE, 5)), SMITE));
    }

    @Test
    void listedEnchantmentPassesTooExpensiveAndKeepsAThirdOfTheCostOver40() {
        // A cost of exactly 40 is already Too Expensive in vanilla survival, yet the Thorns book
        // still comes out.
        AnvilMenu raw40 = combine(book(THORNS, 5), book());
        assertEquals(40, raw40.getCost());
        assertEquals(5, resultLevel(raw40, THORNS));
        assertEquals(59, combine(book(THORNS, 5, SOUL_SPEED, 5, FIRE_ASPECT, 4, KNOCKBACK, 2), book()).getCost());
        assertEquals(150, combine(book(THORNS, 15, SOUL_SPEED, 15, SWIFT_SNEAK, 15, SHARPNESS, 14), book()).getCost());
    }

    @Test
    void withoutListedEnchantmentTheRawCostIsTooExpensive() {
        // Smite has no listed key, so the raw cost of 100 stands and the result slot is left
        // empty.
        AnvilMenu anvil = combine(book(SMITE, 50), book());
        assertEquals(100, anvil.getCost());
        assertTrue(anvil.getSlot(2).getItem().isEmpty());
    }
}
