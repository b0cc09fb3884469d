// Stand-in for Minecraft's Player: hands, inventory, experience points, sneaking and whether the
// player has infinite materials (creative mode).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    public int totalExperience;
    public final List<ItemStack> inventory = new ArrayList<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final boolean shiftKeyDown;
    private final boolean infiniteMaterials;

    public Player(boolean shiftKeyDown, boolean infiniteMaterials) {
        this.shiftKeyDown = shiftKeyDown;
        this.infiniteMaterials = infiniteMaterials;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public boolean hasInfiniteMaterials() {
        return infiniteMaterials;
    }

    /**
     * Only adds to the total, with no clamp, while the game's method also clamps the total at zero
     * and moves the level and level progress.
     */
    public void giveExperiencePoints(int points) {
        totalExperience += points;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }
}
