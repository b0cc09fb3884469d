// Stand-in for Minecraft's Enchantments: the enchantment keys, and the game data that the stand-in
// registry holds for each: vanilla maximum level and anvil cost.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    private static final Map<ResourceKey<Enchantment>, Enchantment> DATA = new LinkedHashMap<>();

    /**
     * Each entry gives the vanilla maximum level and anvil cost, but only these 31 enchantments
     * exist here: the game's registry also holds others, such as mending and silk touch, which
     * have no key in this stub.
     */
    public static final ResourceKey<Enchantment> BANE_OF_ARTHROPODS = register("bane_of_arthropods", 5, 2);
    public static final ResourceKey<Enchantment> DENSITY = register("density", 5, 2);
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", 5, 1);
    public static final ResourceKey<Enchantment> POWER = register("power", 5, 1);
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", 5, 1);
    public static final ResourceKey<Enchantment> BLAST_PROTECTION = register("blast_protection", 4, 4);
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = register("fire_protection", 4, 2);
    public static final ResourceKey<Enchantment> PROJECTILE_PROTECTION = register("projectile_protection", 4, 2);
    public static final ResourceKey<Enchantment> PROTECTION = register("protection", 4, 1);
    public static final ResourceKey<Enchantment> BREACH = register("breach", 4, 4);
    public static final ResourceKey<Enchantment> FEATHER_FALLING = register("feather_falling", 4, 2);
    public static final ResourceKey<Enchantment> PIERCING = register("piercing", 4, 1);
    public static final ResourceKey<Enchantment> DEPTH_STRIDER = register("depth_strider", 3, 4);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", 3, 4);
    public static final ResourceKey<Enchantment> LOOTING = register("looting", 3, 4);
    public static final ResourceKey<Enchantment> LOYALTY = register("loyalty", 3, 1);
    public static final ResourceKey<Enchantment> LUCK_OF_THE_SEA = register("luck_of_the_sea", 3, 4);
    public static final ResourceKey<Enchantment> QUICK_CHARGE = register("quick_charge", 3, 2);
    public static final ResourceKey<Enchantment> RESPIRATION = register("respiration", 3, 4);
    public static final ResourceKey<Enchantment> RIPTIDE = register("riptide", 3, 4);
    public static final ResourceKey<Enchantment> SOUL_SPEED = register("soul_speed", 3, 8);
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = register("sweeping_edge", 3, 4);
    public static final ResourceKey<Enchantment> SWIFT_SNEAK = register("swift_sneak", 3, 8);
    public static final ResourceKey<Enchantment> THORNS = register("thorns", 3, 8);
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking", 3, 2);
    public static final ResourceKey<Enchantment> WIND_BURST = register("wind_burst", 3, 4);
    public static final ResourceKey<Enchantment> FIRE_ASPECT = register("fire_aspect", 2, 4);
    public static final ResourceKey<Enchantment> KNOCKBACK = register("knockback", 2, 2);
    public static final ResourceKey<Enchantment> PUNCH = register("punch", 2, 4);
    public static final ResourceKey<Enchantment> FROST_WALKER = register("frost_walker", 2, 4);
    public static final ResourceKey<Enchantment> SMITE = register("smite", 5, 2);

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> register(String name, int maxLevel, int anvilCost) {
        ResourceKey<Enchantment> key = new ResourceKey<>("minecraft:enchantment", "minecraft:" + name);
        DATA.put(key, new Enchantment(maxLevel, anvilCost));
        return key;
    }

    /**
     * Takes no context and builds a new registry on each call, unlike the game's bootstrap, which
     * registers full definitions into a given context and returns nothing.
     */
    public static Registry<Enchantment> bootstrap() {
        Registry<Enchantment> registry = new Registry<>();
        DATA.forEach(registry::register);
        return registry;
    }
}
