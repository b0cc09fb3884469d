/*
 * Adds enchanted books carrying higher enchantment levels to the creative Tools & Utilities tab on
 * the client. register hooks that tab's output event. Whenever the tab's contents are built while
 * a world is loaded, the listener walks DEFAULT_CREATIVE_BOOKS in order and appends one book per
 * entry, built by createBook. Enchantments are resolved through the loaded level's registry, so
 * nothing is added while no level exists.
 */
package org.beldatec.enchantments_expanded.client;

import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class EnchantmentsExpandedCreativeBooks {
    /**
     * One creative book: the enchantment's registry key and the level to store on it. The level is
     * written as given, with no bounds check here.
     */
    private record BookDef(ResourceKey<Enchantment> key, int level) {}

    /**
     * Thirty enchantments, each listed twice at two consecutive levels, in the order the books
     * appear in the tab. The same thirty enchantments are matched in AnvilScreenHandlerMixin's cap
     * and support checks.
     */
    private static final List<BookDef> DEFAULT_CREATIVE_BOOKS = List.of(
            new BookDef(Enchantments.BANE_OF_ARTHROPODS, 6),
            new BookDef(Enchantments.BANE_OF_ARTHROPODS, 7),
            new BookDef(Enchantments.DENSITY, 6),
            new BookDef(Enchantments.DENSITY, 7),
            new BookDef(Enchantments.EFFICIENCY, 6),
            new BookDef(Enchantments.EFFICIENCY, 7),
            new BookDef(Enchantments.POWER, 6),
            new BookDef(Enchantments.POWER, 7),
            new BookDef(Enchantments.SHARPNESS, 6),
            new BookDef(Enchantments.SHARPNESS, 7),
            new BookDef(Enchantments.BLAST_PROTECTION, 5),
            new BookDef(Enchantments.BLAST_PROTECTION, 6),
            new BookDef(Enchantments.FIRE_PROTECTION, 5),
            new BookDef(Enchantments.FIRE_PROTECTION, 6),
            new BookDef(Enchantments.PROJECTILE_PROTECTION, 5),
            new BookDef(Enchantments.PROJECTILE_PROTECTION, 6),
            new BookDef(Enchantments.PROTECTION, 5),
            new BookDef(Enchantments.PROTECTION, 6),
            new BookDef(Enchantments.BREACH, 5),
            new BookDef(Enchantments.BREACH, 6),
            new BookDef(Enchantments.FEATHER_FALLING, 5),
            new BookDef(Enchantments.FEATHER_FALLING, 6),
            new BookDef(Enchantments.PIERCING, 5),
            new BookDef(Enchantments.PIERCING, 6),
            new BookDef(Enchantments.DEPTH_STRIDER, 4),
            new BookDef(Enchantments.DEPTH_STRIDER, 5),
            new BookDef(Enchantments.FORTUNE, 4),
            new BookDef(Enchantments.FORTUNE, 5),
            new BookDef(Enchantments.LOOTING, 4),
            new BookDef(Enchantments.LOOTING, 5),
            new BookDef(Enchantments.LOYALTY, 4),
            new BookDef(Enchantments.LOYALTY, 5),
            new BookDef(Enchantments.LUCK_OF_THE_SEA, 4),
            new BookDef(Enchantments.LUCK_OF_THE_SEA, 5),
            new BookDef(Enchantments.QUICK_CHARGE, 4),
            new BookDef(Enchantments.QUICK_CHARGE, 5),
            new BookDef(Enchantments.RESPIRATION, 4),
            new BookDef(Enchantments.RESPIRATION, 5),
            new BookDef(Enchantments.RIPTIDE, 4),
            new BookDef(Enchantments.RIPTIDE, 5),
            new BookDef(Enchantments.SOUL_SPEED, 4),
            new BookDef(Enchantments.SOUL_SPEED, 5),
            new BookDef(Enchantments.SWEEPING_EDGE, 4),
            new BookDef(Enchantments.SWEEPING_EDGE, 5),
            new BookDef(Enchantments.SWIFT_SNEAK, 4),
            new BookDef(Enchantments.SWIFT_SNEAK, 5),
            new BookDef(Enchantments.THORNS, 4),
            new BookDef(Enchantments.THORNS, 5),
            new BookDef(Enchantments.UNBREAKING, 4),
            new BookDef(Enchantments.UNBREAKING, 5),
            new BookDef(Enchantments.WIND_BURST, 4),
            new BookDef(Enchantments.WIND_BURST, 5),
            new BookDef(Enchantments.FIRE_ASPECT, 3),
            new BookDef(Enchantments.FIRE_ASPECT, 4),
            new BookDef(Enchantments.KNOCKBACK, 3),
            new BookDef(Enchantments.KNOCKBACK, 4),
            new BookDef(Enchantments.PUNCH, 3),
            new BookDef(Enchantments.PUNCH, 4),
            new BookDef(Enchantments.FROST_WALKER, 3),
            new BookDef(Enchantments.FROST_WALKER, 4)
    );

    /**
     * Holds only static members, so a private constructor keeps it from being created.
     */
    private EnchantmentsExpandedCreativeBooks() {
    }

    /**
     * The listener runs each time the tab's output is built, not once at startup, so every book is
     * resolved against the registry of the world loaded at that moment.
     */
    public static void register() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(entries -> {
            Minecraft client = Minecraft.getInstance();
            // The tab can be built before a world is joined. With no level there is no enchantment
            // registry to resolve keys against, so the listener adds nothing.
            if (client.level == null) {
                return;
            }

            for (BookDef def : DEFAULT_CREATIVE_BOOKS) {
                ItemStack stack = createBook(def.key(), def.level());
                // createBook returns EMPTY when no level is loaded; such stacks are skipped rather
                // than handed to the tab.
                if (!stack.isEmpty()) {
                    entries.accept(stack);
                }
            }
        });
    }

    /**
     * Builds an enchanted book storing one enchantment at the given level; for example,
     * (SHARPNESS, 6) yields a book whose stored enchantments hold Sharpness at 6. getOrThrow
     * throws if the key is absent from the current world's enchantment registry, and that
     * exception propagates out of the tab listener.
     */
    private static ItemStack createBook(ResourceKey<Enchantment> key, int level) {
        Minecraft client = Minecraft.getInstance();
        // Guards its own read of client.level, independently of the caller's check.
        if (client.level == null) {
            return ItemStack.EMPTY;
        }

        Registry<Enchantment> enchantmentLookup = client.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder.Reference<Enchantment> enchantmentHolder = enchantmentLookup.getOrThrow(key);

        ItemStack stack = new ItemStack(Items.ENCHANTED_BOOK);
        // Starts from whatever STORED_ENCHANTMENTS the new stack already has, or
        // ItemEnchantments.EMPTY when the component is absent. set then adds this one enchantment
        // or replaces its level.
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(
                stack.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY)
        );

        enchantments.set(enchantmentHolder, level);
        // The mutable copy is not bound to the stack; the level only reaches the book once it is
        // written back as an immutable component.
        stack.set(DataComponents.STORED_ENCHANTMENTS, enchantments.toImmutable());
        return stack;
    }
}
