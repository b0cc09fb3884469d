/*
 * Mixin into the anvil menu's result computation that changes the maximum level and the cost for
 * thirty listed enchantments. Three hooks run inside createResult. The first replaces each
 * getMaxLevel result with a value from EnchantmentsExpandedConfig. The second answers the
 * hasInfiniteMaterials check with true when either input holds a listed enchantment. The third
 * compresses every value written through DataSlot.set above 40 and clamps it at 150, under that
 * same condition. hasSupportedEnchantment is the shared test for the condition; its list matches
 * the one in useCustomCaps and the creative book list.
 */
package org.beldatec.enchantments_expanded.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.Holder;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.beldatec.enchantments_expanded.EnchantmentsExpandedConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(AnvilMenu.class)
public class AnvilScreenHandlerMixin {
    @ModifyExpressionValue(
            method = "createResult",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/Enchantment;getMaxLevel()I")
    )
    private int enchantmentsExpanded$useCustomCaps(int original, @Local Holder<Enchantment> enchantmentHolder) {
        // Checks run in order and the first match returns. Each enchantment appears once, so the
        // order does not change the result.
        if (enchantmentHolder.is(Enchantments.BANE_OF_ARTHROPODS)) {
            return EnchantmentsExpandedConfig.getCap("bane_of_arthropods", original);
        }
        if (enchantmentHolder.is(Enchantments.DENSITY)) {
            return EnchantmentsExpandedConfig.getCap("density", original);
        }
        if (enchantmentHolder.is(Enchantments.EFFICIENCY)) {
            return EnchantmentsExpandedConfig.getCap("efficiency", original);
        }
        if (enchantmentHolder.is(Enchantments.POWER)) {
            return EnchantmentsExpandedConfig.getCap("power", original);
        }
        if (enchantmentHolder.is(Enchantments.SHARPNESS)) {
            return EnchantmentsExpandedConfig.getCap("sharpness", original);
        }
        if (enchantmentHolder.is(Enchantments.BLAST_PROTECTION)) {
            return EnchantmentsExpandedConfig.getCap("blast_protection", original);
        }
        if (enchantmentHolder.is(Enchantments.FIRE_PROTECTION)) {
            return EnchantmentsExpandedConfig.getCap("fire_protection", original);
        }
        if (enchantmentHolder.is(Enchantments.PROJECTILE_PROTECTION)) {
            return EnchantmentsExpandedConfig.getCap("projectile_protection", original);
        }
        if (enchantmentHolder.is(Enchantments.PROTECTION)) {
            return EnchantmentsExpandedConfig.getCap("protection", original);
        }
        if (enchantmentHolder.is(Enchantments.BREACH)) {
            return EnchantmentsExpandedConfig.getCap("breach", original);
        }
        if (enchantmentHolder.is(Enchantments.FEATHER_FALLING)) {
            return EnchantmentsExpandedConfig.getCap("feather_falling", original);
        }
        if (enchantmentHolder.is(Enchantments.PIERCING)) {
            return EnchantmentsExpandedConfig.getCap("piercing", original);
        }
        if (enchantmentHolder.is(Enchantments.DEPTH_STRIDER)) {
            return EnchantmentsExpandedConfig.getCap("depth_strider", original);
        }
        if (enchantmentHolder.is(Enchantments.FORTUNE)) {
            return EnchantmentsExpandedConfig.getCap("fortune", original);
        }
        if (enchantmentHolder.is(Enchantments.LOOTING)) {
            return EnchantmentsExpandedConfig.getCap("looting", original);
        }
        if (enchantmentHolder.is(Enchantments.LOYALTY)) {
            return EnchantmentsExpandedConfig.getCap("loyalty", original);
        }
        if (enchantmentHolder.is(Enchantments.LUCK_OF_THE_SEA)) {
            return EnchantmentsExpandedConfig.getCap("luck_of_the_sea", original);
        }
        if (enchantmentHolder.is(Enchantments.QUICK_CHARGE)) {
            return EnchantmentsExpandedConfig.getCap("quick_charge", original);
        }
        if (enchantmentHolder.is(Enchantments.RESPIRATION)) {
            return EnchantmentsExpandedConfig.getCap("respiration", original);
        }
        if (enchantmentHolder.is(Enchantments.RIPTIDE)) {
            return EnchantmentsExpandedConfig.getCap("riptide", original);
        }
        if (enchantmentHolder.is(Enchantments.SOUL_SPEED)) {
            return EnchantmentsExpandedConfig.getCap("soul_speed", original);
        }
        if (enchantmentHolder.is(Enchantments.SWEEPING_EDGE)) {
            return EnchantmentsExpandedConfig.getCap("sweeping_edge", original);
        }
        if (enchantmentHolder.is(Enchantments.SWIFT_SNEAK)) {
            return EnchantmentsExpandedConfig.getCap("swift_sneak", original);
        }
        if (enchantmentHolder.is(Enchantments.THORNS)) {
            return EnchantmentsExpandedConfig.getCap("thorns", original);
        }
        if (enchantmentHolder.is(Enchantments.UNBREAKING)) {
            return EnchantmentsExpandedConfig.getCap("unbreaking", original);
        }
        if (enchantmentHolder.is(Enchantments.WIND_BURST)) {
            return EnchantmentsExpandedConfig.getCap("wind_burst", original);
        }
        if (enchantmentHolder.is(Enchantments.FIRE_ASPECT)) {
            return EnchantmentsExpandedConfig.getCap("fire_aspect", original);
        }
        if (enchantmentHolder.is(Enchantments.KNOCKBACK)) {
            return EnchantmentsExpandedConfig.getCap("knockback", original);
        }
        if (enchantmentHolder.is(Enchantments.PUNCH)) {
            return EnchantmentsExpandedConfig.getCap("punch", original);
        }
        if (enchantmentHolder.is(Enchantments.FROST_WALKER)) {
            return EnchantmentsExpandedConfig.getCap("frost_walker", original);
        }
        // Enchantments not in the list, including any added by datapacks or other mods, keep the
        // value getMaxLevel returned.
        return original;
    }

    @ModifyExpressionValue(
            method = "createResult",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;hasInfiniteMaterials()Z")
    )
    private boolean enchantmentsExpanded$bypassTooExpensiveFailCheck(
            boolean original,
            @Local(name = "input") ItemStack input,
            @Local(name = "addition") ItemStack addition
    ) {
        // A player who already has infinite materials passes through unchanged.
        if (original) {
            return true;
        }

        // If neither stack holds a listed enchantment, the vanilla answer, false here, is kept.
        // Otherwise the check is answered true, so any branch gated on it behaves as it would for
        // a creative-mode player.
        if (!hasSupportedEnchantment(input) && !hasSupportedEnchantment(addition)) {
            return false;
        }

        return true;
    }

    /**
     * Runs at each write of the cost field in createResult. It adjusts the value that is written
     * into the DataSlot, so the stored cost changes once, not at each read.
     */
    @ModifyArg(
            method = "createResult",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/DataSlot;set(I)V")
    )
    private int enchantmentsExpanded$adjustCost(int raw) {
        // Slots 0 and 1 are read straight from the menu because this hook captures no locals; the
        // cast through Object is how a mixin reaches its target instance. It applies the same
        // either-stack test as the bypass check to decide whether the written value is touched.
        if (!hasSupportedEnchantment(((AnvilMenu) (Object) this).getSlot(0).getItem())
                && !hasSupportedEnchantment(((AnvilMenu) (Object) this).getSlot(1).getItem())) {
            return raw;
        }

        int adjusted = raw;
        // Only the part above 40 is scaled, by 0.33 with the fraction dropped. For example, raw 70
        // gives extra 30, and 30 * 0.33 = 9.9 casts to 9, so the result is 49. Values of 40 or
        // less, including 0, pass through unchanged.
        if (raw > 40) {
            int extra = raw - 40;
            adjusted = 40 + (int) (extra * 0.33);
        }

        // Upper clamp after scaling. Raw 400 gives 40 + (int) 118.8 = 158, which is clamped to
        // 150; scaled values first exceed 150 when raw reaches 377.
        if (adjusted > 150) {
            adjusted = 150;
        }

        return adjusted;
    }

    /**
     * True if the stack holds at least one of the thirty listed enchantments; an empty stack is
     * false. EnchantmentHelper.getEnchantmentsForCrafting gives an enchanted book's stored
     * enchantments and other items' applied ones, so both books and tools can qualify.
     */
    private boolean hasSupportedEnchantment(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        ItemEnchantments enchants = EnchantmentHelper.getEnchantmentsForCrafting(stack);
        for (Holder<Enchantment> ench : enchants.keySet()) {
            if (ench.is(Enchantments.BANE_OF_ARTHROPODS)
                    || ench.is(Enchantments.DENSITY)
                    || ench.is(Enchantments.EFFICIENCY)
                    || ench.is(Enchantments.POWER)
                    || ench.is(Enchantments.SHARPNESS)
                    || ench.is(Enchantments.BLAST_PROTECTION)
                    || ench.is(Enchantments.FIRE_PROTECTION)
                    || ench.is(Enchantments.PROJECTILE_PROTECTION)
                    || ench.is(Enchantments.PROTECTION)
                    || ench.is(Enchantments.BREACH)
                    || ench.is(Enchantments.FEATHER_FALLING)
                    || ench.is(Enchantments.PIERCING)
                    || ench.is(Enchantments.DEPTH_STRIDER)
                    || ench.is(Enchantments.FORTUNE)
                    || ench.is(Enchantments.LOOTING)
                    || ench.is(Enchantments.LOYALTY)
                    || ench.is(Enchantments.LUCK_OF_THE_SEA)
                    || ench.is(Enchantments.QUICK_CHARGE)
                    || ench.is(Enchantments.RESPIRATION)
                    || ench.is(Enchantments.RIPTIDE)
                    || ench.is(Enchantments.SOUL_SPEED)
                    || ench.is(Enchantments.SWEEPING_EDGE)
                    || ench.is(Enchantments.SWIFT_SNEAK)
                    || ench.is(Enchantments.THORNS)
                    || ench.is(Enchantments.UNBREAKING)
                    || ench.is(Enchantments.WIND_BURST)
                    || ench.is(Enchantments.FIRE_ASPECT)
                    || ench.is(Enchantments.KNOCKBACK)
                    || ench.is(Enchantments.PUNCH)
                    || ench.is(Enchantments.FROST_WALKER)) {
                return true;
            }
        }

        return false;
    }
}
