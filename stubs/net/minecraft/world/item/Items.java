// Stand-in for Minecraft's Items: the item types that are called.
package net.minecraft.world.item;

public final class Items {
    public static final Item ENCHANTED_BOOK = new Item("enchanted_book");
    public static final Item GLASS_BOTTLE = new Item("glass_bottle");
    public static final Item EXPERIENCE_BOTTLE = new Item("experience_bottle");

    private Items() {
    }
}
