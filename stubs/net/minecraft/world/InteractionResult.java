// Stand-in for Minecraft's InteractionResult: SUCCESS consumes a use, PASS hands it on.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
