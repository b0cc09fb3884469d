// Stand-in for Minecraft's AnvilMenu, with the shape that the mod's mixin targets and only the
// enchantment rules: the addition's enchantments are merged into the input (equal levels give one
// more, else the higher, capped at the maximum level), the cost is the sum over the result's
// enchantments of level times anvil cost, and a cost of 40 or more is "Too Expensive!" for a player
// without infinite materials.
package net.minecraft.world.inventory;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class AnvilMenu {
    private final Player player;
    private final Slot[] slots = {new Slot(), new Slot(), new Slot()};
    private DataSlot cost = new DataSlot();

    public AnvilMenu(Player player) {
        this.player = player;
    }

    public Slot getSlot(int index) {
        return slots[index];
    }

    public int getCost() {
        return cost.get();
    }

    public void createResult() {
        ItemStack input = slots[0].getItem();
        ItemStack addition = slots[1].getItem();
        ItemEnchantments inputEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(input);
        ItemEnchantments additionEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(addition);
        ItemEnchantments.Mutable merged = new ItemEnchantments.Mutable(inputEnchantments);
        for (Holder<Enchantment> holder : additionEnchantments.keySet()) {
            int current = inputEnchantments.getLevel(holder);
            int level = additionEnchantments.getLevel(holder);
            level = current == level ? level + 1 : Math.max(current, level);
            merged.set(holder, Math.min(level, holder.value().getMaxLevel()));
        }

        ItemEnchantments resultEnchantments = merged.toImmutable();
        ItemStack result = input.copy();
        EnchantmentHelper.setEnchantments(result, resultEnchantments);
        int price = 0;
        for (Map.Entry<Holder<Enchantment>, Integer> entry : resultEnchantments.levels().entrySet()) {
            price += entry.getValue() * entry.getKey().value().getAnvilCost();
        }
        cost.set(price);
        if (cost.get() >= 40 && !player.hasInfiniteMaterials()) {
            result = ItemStack.EMPTY;
        }
        slots[2].set(result);
    }
}
