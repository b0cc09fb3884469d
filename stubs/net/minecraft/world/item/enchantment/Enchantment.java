// Stand-in for Minecraft's Enchantment: the facts that the mod and the anvil read.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description, int maxLevel, int anvilCost) {
    public int getMaxLevel() {
        return maxLevel;
    }

    public int getAnvilCost() {
        return anvilCost;
    }
}
