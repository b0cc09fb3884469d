// Stand-in for Minecraft's CreativeModeTabs: the tab keys that are called.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<?> TOOLS_AND_UTILITIES = new ResourceKey<>("minecraft:creative_mode_tab", "minecraft:tools_and_utilities");

    private CreativeModeTabs() {
    }
}
