// Stand-in for Minecraft's Enchantment: the facts that the mod and the anvil read.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel, int anvilCost) {
    public int getMaxLevel() {
        return maxLevel;
    }

    public int getAnvilCost() {
        return anvilCost;
    }
}
