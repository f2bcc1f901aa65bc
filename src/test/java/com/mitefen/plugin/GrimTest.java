/*
 * Checks the anticheat flag path. A flag at or above the minimum is stored for the investigate
 * window and posted to the anticheat-alert webhook once per player and check within the cooldown.
 * Flags below the minimum, on ignored checks or with alerts off are dropped. Quitting clears a
 * player's flags and cooldowns.
 */
package com.mitefen.plugin;

import static com.mitefen.plugin.ServerHarness.assertContains;
import static com.mitefen.plugin.ServerHarness.embed;
import static com.mitefen.plugin.ServerHarness.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GrimTest {
    @TempDir Path folder;

    @Test
    void aFlagAtTheMinimumIsKeptAndAlertedOncePerPlayerAndCheckPerCooldown() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            // Ten violations is the lowest count that is kept, as the next test shows 9 dropped.
            h.run("join Alice op", "join Bob", "join Carol", "flag Bob Reach 10 hit from 4 blocks");
            JsonObject embed = embed(h.post("anticheat-alert"));
            assertEquals("⚠️ Anticheat Flag", embed.get("title").getAsString());
            assertEquals("Bob Reach 10 35 20.0", String.join(" ", field(embed, "Player"), field(embed, "Check"),
                    field(embed, "Violations in Session"), field(embed, "Ping"), field(embed, "TPS")));
            // A second Reach flag for Bob within the cooldown posts nothing, while Carol's first
            // Reach flag posts.
            h.run("flag Bob Reach 12", "flag Carol Reach 11");
            assertEquals("Carol", field(embed(h.post("anticheat-alert")), "Player"));
            // Waits the full poll time to confirm that no third alert arrived.
            assertNull(h.post("anticheat-alert"));
            // Even without an alert, the stored flag takes the newer count 12.
            assertContains(h.run("Alice /investigate Bob", "Alice view"), "10: YELLOW_WOOL \"Reach\" [Violations: 12");
        }
    }

    @Test
    void flagsUnderTheMinimumOnAnIgnoredCheckOrWithAlertsOffAreDropped() throws Exception {
        // The ignored entry is lowercase and the flag names BadPacketsA, so the match ignores
        // case.
        try (ServerHarness h = new ServerHarness(folder, "ignored-checks: []", "ignored-checks: [badpacketsA]")) {
            h.run("join Alice op", "join Bob", "flag Bob Reach 9", "flag Bob BadPacketsA 50");
            h.edit("config.yml", "    enabled: true", "    enabled: false");
            h.run("/modgui reload", "flag Bob Timer 50");
            assertNull(h.post("anticheat-alert"));
            assertContains(h.run("Alice /investigate Bob", "Alice view"), "10: GREEN_WOOL \"No flags this session\"");
        }
    }

    @Test
    void aPlayerWhoQuitsLosesFlagsReportCooldownAndAlertCooldowns() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            h.run("join Alice op", "join Bob modgui.report", "join Carol", "Bob /report Carol x", "flag Bob Reach 20");
            assertNotNull(h.post("report"));
            // Rejoining after the quit gives Bob a clean state.
            h.run("quit Bob", "join Bob modgui.report");
            // After the rejoin there are no flags, the report cooldown is gone so a new report is
            // sent, and the Reach alert cooldown is gone so a new alert posts.
            assertContains(h.run("Alice /investigate Bob", "Alice view", "Bob /report Carol y", "flag Bob Reach 20"),
                    "\"No flags this session\"", "-> Bob: Your report has been sent");
            assertNotNull(h.post("report"));
            assertNotNull(h.post("anticheat-alert"));
        }
    }
}
