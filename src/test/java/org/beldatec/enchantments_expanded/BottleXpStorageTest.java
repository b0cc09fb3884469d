/*
 * Drives the item-use event with a main-hand stack of glass bottles, then checks experience, hand
 * and inventory. No listener is registered here, so the results come from what the mod registered
 * when the test session started it.
 */
package org.beldatec.enchantments_expanded;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class BottleXpStorageTest {
    private static Player player(boolean sneaking, int points, int glassBottles) {
        Player player = new Player(sneaking, false);
        player.totalExperience = points;
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.GLASS_BOTTLE, glassBottles));
        return player;
    }

    private static InteractionResult use(Player player) {
        // Goes through the event's invoker, so the first listener that returns something other
        // than PASS decides the result.
        return UseItemCallback.EVENT.invoker().interact(player, new Level(), MAIN_HAND);
    }

    @Test
    void sneakingUseWithSevenPointsFillsOneBottle() {
        // With 10 points and 2 bottles, 7 points are taken, leaving 3. One glass bottle stays in
        // hand and the new bottle goes to the inventory.
        Player player = player(true, 10, 2);
        assertEquals(InteractionResult.SUCCESS, use(player));
        assertEquals(3, player.totalExperience);
        assertEquals(1, player.getItemInHand(MAIN_HAND).getCount());
        assertEquals(1, player.inventory.size());
        assertTrue(player.inventory.get(0).is(Items.EXPERIENCE_BOTTLE));

        // With exactly 7 points and the last bottle, the emptied hand stack is replaced by the new
        // bottle.
        Player lastBottle = player(true, 7, 1);
        assertEquals(InteractionResult.SUCCESS, use(lastBottle));
        assertTrue(lastBottle.getItemInHand(MAIN_HAND).is(Items.EXPERIENCE_BOTTLE));
    }

    @Test
    void otherUsesPassUnchanged() {
        // The first player's 6 points are one short of a bottle, and the second player is not
        // sneaking. Both must leave points, bottles and inventory untouched.
        for (Player player : List.of(player(true, 6, 2), player(false, 10, 2))) {
            int points = player.totalExperience;
            assertEquals(InteractionResult.PASS, use(player));
            assertEquals(points, player.totalExperience);
            assertEquals(2, player.getItemInHand(MAIN_HAND).getCount());
            assertTrue(player.inventory.isEmpty());
        }
    }
}
