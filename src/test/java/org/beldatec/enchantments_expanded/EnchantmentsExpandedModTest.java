/*
 * Checks what starting the mod left behind: the default config file and one data generation pack.
 */
package org.beldatec.enchantments_expanded;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.Knot;
import org.junit.jupiter.api.Test;

class EnchantmentsExpandedModTest {
    @Test
    void startWritesTheDefaultConfig() throws Exception {
        // The session listener deleted the file before it started the mod, so this is the first init.
        JsonObject json = JsonParser.parseString(Files.readString(EnchantmentsExpandedConfig.getConfigPath())).getAsJsonObject();
        // 30 default caps, Sharpness at 7, and a header line first in _comments.
        assertEquals(30, json.getAsJsonObject("caps").size());
        assertEquals(7, json.getAsJsonObject("caps").get("sharpness").getAsInt());
        assertEquals("Enchantments Expanded config", json.getAsJsonArray("_comments").get(0).getAsString());
    }

    @Test
    void dataGenerationCreatesItsPack() throws Exception {
        // The cast holds because this class was loaded through Knot. The entrypoint gets this
        // fresh generator, so the count covers only its packs.
        FabricDataGenerator generator = new FabricDataGenerator();
        ((Knot) getClass().getClassLoader()).entrypoints("fabric-datagen", generator);
        assertEquals(1, generator.packs().size());
    }
}
