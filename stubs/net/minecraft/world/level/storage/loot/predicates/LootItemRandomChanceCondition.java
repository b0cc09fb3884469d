// Stand-in for Minecraft's LootItemRandomChanceCondition: passes with the given chance.
package net.minecraft.world.level.storage.loot.predicates;

public record LootItemRandomChanceCondition(float chance) {
    public static LootItemRandomChanceCondition randomChance(float chance) {
        return new LootItemRandomChanceCondition(chance);
    }
}
