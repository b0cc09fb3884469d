/*
 * Loads, repairs and saves a JSON file of level caps per enchantment, kept in one static
 * ConfigData that the loot code reads through getCap. init writes the defaults when the file is
 * absent or empty. Otherwise it restores missing comments and the caps map, adds any default key
 * the file lacks, and clamps every value to 1..15. It rewrites the file only when that merge
 * changed something. getCap returns a clamped stored value, or the caller's fallback for an
 * unlisted key.
 */
package org.beldatec.enchantments_expanded;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class EnchantmentsExpandedConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("enchantments_expanded.json");
    /**
     * Stays null until init or getCap fills it; getCap's in-memory defaults are never written to
     * disk.
     */
    private static ConfigData data;

    private EnchantmentsExpandedConfig() {
    }

    public static void init() {
        try {
            if (Files.notExists(CONFIG_PATH)) {
                data = createDefaultConfig();
                save();
                return;
            }

            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Gson returns null for an empty file, which the next check treats like a missing
                // one.
                data = GSON.fromJson(reader, ConfigData.class);
            }

            if (data == null) {
                data = createDefaultConfig();
                save();
                return;
            }

            // Restoring the comments alone does not mark the data changed, so it reaches disk only
            // if a cap also changed.
            if (data._comments == null || data._comments.isEmpty()) {
                data._comments = defaultComments();
            }

            if (data.caps == null) {
                data.caps = new LinkedHashMap<>();
            }

            boolean changed = mergeMissingDefaultsAndClamp();
            if (changed) {
                save();
            }
        } catch (IOException e) {
            // Only I/O errors are wrapped here; a JSON syntax error propagates as Gson's own
            // runtime exception.
            throw new RuntimeException("Failed to load config: " + CONFIG_PATH, e);
        }
    }

    /**
     * A stored 20 returns 15 and a stored 0 returns 1; a key not in the map returns fallback
     * unclamped.
     */
    public static int getCap(String key, int fallback) {
        if (data == null) {
            data = createDefaultConfig();
        }

        Integer value = data.caps.get(key);
        if (value == null) {
            return fallback;
        }

        return clamp(value);
    }

    public static Path getConfigPath() {
        return CONFIG_PATH;
    }

    /**
     * Runs in this order so that restored defaults are also clamped; for example, a user's deleted
     * "thorns" comes back as 5 and a "power" of 99 becomes 15.
     */
    private static boolean mergeMissingDefaultsAndClamp() {
        boolean changed = false;
        Map<String, Integer> defaults = defaultCaps();

        for (Map.Entry<String, Integer> entry : defaults.entrySet()) {
            if (!data.caps.containsKey(entry.getKey())) {
                data.caps.put(entry.getKey(), entry.getValue());
                changed = true;
            }
        }

        for (Map.Entry<String, Integer> entry : data.caps.entrySet()) {
            int clamped = clamp(entry.getValue());
            if (clamped != entry.getValue()) {
                entry.setValue(clamped);
                changed = true;
            }
        }

        return changed;
    }

    private static int clamp(int value) {
        return Math.max(1, Math.min(15, value));
    }

    private static void save() throws IOException {
        // Creates the config directory first, since the writer below fails if it is missing.
        Files.createDirectories(CONFIG_PATH.getParent());
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(data, writer);
        }
    }

    private static ConfigData createDefaultConfig() {
        ConfigData config = new ConfigData();
        config._comments = defaultComments();
        config.caps = defaultCaps();
        return config;
    }

    private static List<String> defaultComments() {
        return List.of(
			"Enchantments Expanded config",
			"These values control the anvil combine cap for supported enchantments.",
			"Values above 10 may cause extreme or game-breaking behavior.",
			"This file only changes the enchantments listed below. Anything not listed stays vanilla."
        );
    }

    /**
     * Insertion order is kept so the written file lists caps in this order. Keys must match the
     * enchantment registry paths that the loot class reads.
     */
    private static Map<String, Integer> defaultCaps() {
        Map<String, Integer> caps = new LinkedHashMap<>();
        caps.put("bane_of_arthropods", 7);
        caps.put("density", 7);
        caps.put("efficiency", 7);
        caps.put("power", 7);
        caps.put("sharpness", 7);
        caps.put("blast_protection", 6);
        caps.put("fire_protection", 6);
        caps.put("projectile_protection", 6);
        caps.put("protection", 6);
        caps.put("breach", 6);
        caps.put("feather_falling", 6);
        caps.put("piercing", 6);
        caps.put("depth_strider", 5);
        caps.put("fortune", 5);
        caps.put("looting", 5);
        caps.put("loyalty", 5);
        caps.put("luck_of_the_sea", 5);
        caps.put("quick_charge", 5);
        caps.put("respiration", 5);
        caps.put("riptide", 5);
        caps.put("soul_speed", 5);
        caps.put("sweeping_edge", 5);
        caps.put("swift_sneak", 5);
        caps.put("thorns", 5);
        caps.put("unbreaking", 5);
        caps.put("wind_burst", 5);
        caps.put("fire_aspect", 4);
        caps.put("knockback", 4);
        caps.put("punch", 4);
        caps.put("frost_walker", 4);
        return caps;
    }

    /**
     * Gson maps these public field names directly to the JSON keys "_comments" and "caps".
     */
    public static class ConfigData {
        public List<String> _comments;
        public Map<String, Integer> caps;
    }
}
