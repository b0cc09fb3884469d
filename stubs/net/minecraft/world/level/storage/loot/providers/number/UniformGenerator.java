// Stand-in for Minecraft's UniformGenerator number provider: a uniform value in [min, max].
package net.minecraft.world.level.storage.loot.providers.number;

public record UniformGenerator(float min, float max) {
    public static UniformGenerator between(float min, float max) {
        return new UniformGenerator(min, max);
    }
}
