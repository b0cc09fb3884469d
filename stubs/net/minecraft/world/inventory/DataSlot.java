// Stand-in for Minecraft's DataSlot: one int of a menu that is synced to the client.
package net.minecraft.world.inventory;

public class DataSlot {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
