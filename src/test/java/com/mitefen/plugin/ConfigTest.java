/*
 * Checks that the config loader falls back to defaults for missing keys and skips malformed
 * punishment and severity entries, logging each one.
 */
package com.mitefen.plugin;

import static com.mitefen.plugin.ServerHarness.assertContains;
import static com.mitefen.plugin.ServerHarness.embed;
import static com.mitefen.plugin.ServerHarness.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir Path folder;

    @Test
    void missingKeysGetTheLoadersDefaultsAndMalformedEntriesAreSkipped() throws Exception {
        // The edit pairs strip warn's label and icon, add a punishment "broken" whose value is a
        // number, strip low's label and colour, and put a numeric severity "odd" ahead of low.
        try (ServerHarness h = new ServerHarness(folder,
                "    label: Warn\n    icon: PAPER\n", "",
                "punishments:\n", "punishments:\n  broken: 5\n",
                "    low:\n      label: Low\n      colour: GREEN\n", "    odd: 5\n    low:\n")) {
            // Without its icon and label, warn is shown at slot 11 as STONE with its key "warn" as
            // the label.
            assertContains(h.run("join Alice op", "join Bob modgui.report", "join Carol", "Alice /punish Bob", "Alice view", "Bob /report Carol x"),
                    "Skipping malformed punishment entry: broken", "Skipping malformed severity entry: odd", "11: STONE \"warn\"");
            JsonObject embed = embed(h.post("report"));
            assertEquals("low", field(embed, "Severity"));
            // With no colour configured, the report embed takes the default colour 0x5865F2.
            assertEquals(0x5865F2, embed.get("color").getAsInt());
        }
    }
}
