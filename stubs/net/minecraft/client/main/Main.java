// Stand-in for the game itself, started by the loader stand-in once the mod is loaded: one short
// example that plays the game's part and prints what the mod did.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.loot.v3.FabricLootTableBuilder;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

public final class Main {
    private static final Level LEVEL = new Level();

    /**
     * Ignores args and runs a fixed scripted session, unlike the game's Main, which parses launch
     * options and starts the client.
     */
    public static void main(String[] args) {
        System.out.println("== The server loads its chest loot tables");
        for (String path : List.of("simple_dungeon", "stronghold_library", "abandoned_mineshaft", "desert_pyramid",
                "buried_treasure", "woodland_mansion", "nether_bridge", "ruined_portal", "bastion_treasure",
                "end_city_treasure", "ancient_city", "village/village_weaponsmith", "village_toolsmith",
                "village/village_armorer", "igloo_chest", "shipwreck_treasure")) {
            loadLootTable("minecraft:chests/" + path, LootTableSource.VANILLA);
        }
        loadLootTable("minecraft:chests/simple_dungeon", LootTableSource.DATA_PACK);

        System.out.println("== A client joins a world and builds the Tools & Utilities tab");
        Minecraft.getInstance().level = LEVEL;
        List<ItemStack> tab = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).invoker().modifyOutput(tab::add);
        System.out.println(tab.size() + " books: " + tab);

        System.out.println("== A survival player uses an anvil");
        combine(book(Enchantments.SHARPNESS, 6), book(Enchantments.SHARPNESS, 6));
        combine(book(Enchantments.SMITE, 5), book(Enchantments.SMITE, 5));
        combine(book(Enchantments.THORNS, 5, Enchantments.SOUL_SPEED, 5, Enchantments.FIRE_ASPECT, 4, Enchantments.KNOCKBACK, 2),
                book());
        combine(book(Enchantments.THORNS, 15, Enchantments.SOUL_SPEED, 15, Enchantments.SWIFT_SNEAK, 15, Enchantments.SHARPNESS, 15),
                book());

        System.out.println("== A sneaking player with 10 experience points uses a glass bottle");
        Player player = new Player(true, false);
        player.totalExperience = 10;
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLASS_BOTTLE, 2));
        System.out.println(UseItemCallback.EVENT.invoker().interact(player, LEVEL, InteractionHand.MAIN_HAND)
                + ": " + player.totalExperience + " points, hand " + player.getItemInHand(InteractionHand.MAIN_HAND)
                + ", inventory " + player.inventory);
    }

    private static void loadLootTable(String id, LootTableSource source) {
        FabricLootTableBuilder table = new FabricLootTableBuilder();
        LootTableEvents.MODIFY.invoker().modifyLootTable(new ResourceKey<>("minecraft:loot_table", id), table, source, LEVEL.registryAccess());
        System.out.println(id + " (" + source + "): " + table.pools().size() + " pool(s) added " + table.pools());
    }

    /** An enchanted book storing the given enchantments and levels, in pairs. */
    @SuppressWarnings("unchecked")
    public static ItemStack book(Object... enchantmentsAndLevels) {
        Registry<Enchantment> registry = LEVEL.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (int i = 0; i < enchantmentsAndLevels.length; i += 2) {
            enchantments.set(registry.getOrThrow((ResourceKey<Enchantment>) enchantmentsAndLevels[i]), (Integer) enchantmentsAndLevels[i + 1]);
        }
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.set(DataComponents.STORED_ENCHANTMENTS, enchantments.toImmutable());
        return book;
    }

    private static void combine(ItemStack input, ItemStack addition) {
        AnvilMenu anvil = new AnvilMenu(new Player(false, false));
        anvil.getSlot(0).set(input);
        anvil.getSlot(1).set(addition);
        anvil.createResult();
        System.out.println(input + " + " + addition + " -> " + anvil.getSlot(2).getItem() + ", cost " + anvil.getCost());
    }
}
