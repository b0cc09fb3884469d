/*
 * Checks how init reads, repairs and rewrites the config file: each test writes raw content, runs
 * init and parses the file back. After each test the file is deleted and init runs again, so the
 * defaults are back on disk for the next test and for the other test classes.
 */
package org.beldatec.enchantments_expanded;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EnchantmentsExpandedConfigTest {
    private static final Path FILE = EnchantmentsExpandedConfig.getConfigPath();

    private static JsonObject initFrom(String content) throws IOException {
        Files.writeString(FILE, content);
        EnchantmentsExpandedConfig.init();
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    @AfterEach
    void restoreDefaults() throws IOException {
        Files.delete(FILE);
        EnchantmentsExpandedConfig.init();
    }

    @Test
    void fileIsClampedCompletedAndRewrittenKeepingUserKeys() throws IOException {
        // Sharpness 20 is clamped down to 15 and thorns 0 up to 1. my_key is kept, and missing
        // defaults such as protection 6 are added, so 30 defaults plus my_key make 31.
        JsonObject json = initFrom("{\"caps\": {\"sharpness\": 20, \"thorns\": 0, \"my_key\": 3}}");
        JsonObject caps = json.getAsJsonObject("caps");
        assertEquals(15, caps.get("sharpness").getAsInt());
        assertEquals(1, caps.get("thorns").getAsInt());
        assertEquals(3, caps.get("my_key").getAsInt());
        assertEquals(6, caps.get("protection").getAsInt());
        assertEquals(31, caps.size());
        assertEquals(4, json.getAsJsonArray("_comments").size());
        assertEquals(15, EnchantmentsExpandedConfig.getCap("sharpness", 5));
    }

    @Test
    void validFileIsLeftByteForByte() throws IOException {
        // Starts from the defaults on disk and drops _comments, which shows that a file lacking
        // only the comments but holding valid caps is not rewritten.
        JsonObject caps = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().getAsJsonObject("caps");
        caps.addProperty("sharpness", 9);
        String compact = "{\"caps\":" + caps + "}";
        initFrom(compact);
        assertEquals(compact, Files.readString(FILE));
        assertEquals(9, EnchantmentsExpandedConfig.getCap("sharpness", 5));
    }

    @Test
    void emptyFileGivesTheDefaults() throws IOException {
        assertEquals(30, initFrom("").getAsJsonObject("caps").size());
        assertEquals(7, EnchantmentsExpandedConfig.getCap("sharpness", 5));
    }

    @Test
    void absentKeyReturnsTheFallbackUnclamped() {
        // The fallback 20 is above 15, so clamping applies only to values read from the file.
        assertEquals(20, EnchantmentsExpandedConfig.getCap("smite", 20));
    }
}
