// Stand-in for Minecraft's Enchantments: the enchantment keys, and the game data that the stand-in
// registry holds for each: display name, vanilla maximum level and anvil cost.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    private static final Map<ResourceKey<Enchantment>, Enchantment> DATA = new LinkedHashMap<>();

    public static final ResourceKey<Enchantment> BANE_OF_ARTHROPODS = register("bane_of_arthropods", "Bane of Arthropods", 5, 2);
    public static final ResourceKey<Enchantment> DENSITY = register("density", "Density", 5, 2);
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", "Efficiency", 5, 1);
    public static final ResourceKey<Enchantment> POWER = register("power", "Power", 5, 1);
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", "Sharpness", 5, 1);
    public static final ResourceKey<Enchantment> BLAST_PROTECTION = register("blast_protection", "Blast Protection", 4, 4);
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = register("fire_protection", "Fire Protection", 4, 2);
    public static final ResourceKey<Enchantment> PROJECTILE_PROTECTION = register("projectile_protection", "Projectile Protection", 4, 2);
    public static final ResourceKey<Enchantment> PROTECTION = register("protection", "Protection", 4, 1);
    public static final ResourceKey<Enchantment> BREACH = register("breach", "Breach", 4, 4);
    public static final ResourceKey<Enchantment> FEATHER_FALLING = register("feather_falling", "Feather Falling", 4, 2);
    public static final ResourceKey<Enchantment> PIERCING = register("piercing", "Piercing", 4, 1);
    public static final ResourceKey<Enchantment> DEPTH_STRIDER = register("depth_strider", "Depth Strider", 3, 4);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", "Fortune", 3, 4);
    public static final ResourceKey<Enchantment> LOOTING = register("looting", "Looting", 3, 4);
    public static final ResourceKey<Enchantment> LOYALTY = register("loyalty", "Loyalty", 3, 1);
    public static final ResourceKey<Enchantment> LUCK_OF_THE_SEA = register("luck_of_the_sea", "Luck of the Sea", 3, 4);
    public static final ResourceKey<Enchantment> QUICK_CHARGE = register("quick_charge", "Quick Charge", 3, 2);
    public static final ResourceKey<Enchantment> RESPIRATION = register("respiration", "Respiration", 3, 4);
    public static final ResourceKey<Enchantment> RIPTIDE = register("riptide", "Riptide", 3, 4);
    public static final ResourceKey<Enchantment> SOUL_SPEED = register("soul_speed", "Soul Speed", 3, 8);
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = register("sweeping_edge", "Sweeping Edge", 3, 4);
    public static final ResourceKey<Enchantment> SWIFT_SNEAK = register("swift_sneak", "Swift Sneak", 3, 8);
    public static final ResourceKey<Enchantment> THORNS = register("thorns", "Thorns", 3, 8);
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking", "Unbreaking", 3, 2);
    public static final ResourceKey<Enchantment> WIND_BURST = register("wind_burst", "Wind Burst", 3, 4);
    public static final ResourceKey<Enchantment> FIRE_ASPECT = register("fire_aspect", "Fire Aspect", 2, 4);
    public static final ResourceKey<Enchantment> KNOCKBACK = register("knockback", "Knockback", 2, 2);
    public static final ResourceKey<Enchantment> PUNCH = register("punch", "Punch", 2, 4);
    public static final ResourceKey<Enchantment> FROST_WALKER = register("frost_walker", "Frost Walker", 2, 4);
    public static final ResourceKey<Enchantment> SMITE = register("smite", "Smite", 5, 2);

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> register(String name, String displayName, int maxLevel, int anvilCost) {
        ResourceKey<Enchantment> key = new ResourceKey<>("minecraft:enchantment", "minecraft:" + name);
        DATA.put(key, new Enchantment(new Component(displayName), maxLevel, anvilCost));
        return key;
    }

    public static Registry<Enchantment> bootstrap() {
        Registry<Enchantment> registry = new Registry<>();
        DATA.forEach(registry::register);
        return registry;
    }
}
