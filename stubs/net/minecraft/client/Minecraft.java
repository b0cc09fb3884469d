// Stand-in for Minecraft's client: the one instance, and the world it has joined, or null.
package net.minecraft.client;

import net.minecraft.world.level.Level;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Level level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
