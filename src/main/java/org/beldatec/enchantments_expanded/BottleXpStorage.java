package org.beldatec.enchantments_expanded;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Lets a sneaking player store experience: using an empty glass bottle takes 7 experience points
 * and gives one Bottle o' Enchanting.
 */
public final class BottleXpStorage {
    private static final int XP_PER_BOTTLE = 7;

    private BottleXpStorage() {
    }

    public static void register() {
        UseItemCallback.EVENT.register((player, level, hand) -> {
            ItemStack stack = player.getItemInHand(hand);
            // Any other use passes to the game, so filling a bottle with water still works.
            if (!player.isShiftKeyDown() || !stack.is(Items.GLASS_BOTTLE) || player.totalExperience < XP_PER_BOTTLE) {
                return InteractionResult.PASS;
            }

            player.giveExperiencePoints(-XP_PER_BOTTLE);
            stack.shrink(1);
            ItemStack bottle = new ItemStack(Items.EXPERIENCE_BOTTLE);
            // The last glass bottle is replaced in the hand; otherwise the new bottle goes to the
            // inventory.
            if (stack.isEmpty()) {
                player.setItemInHand(hand, bottle);
            } else {
                player.addItem(bottle);
            }
            return InteractionResult.SUCCESS;
        });
    }
}
