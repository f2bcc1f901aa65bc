/*
 * Checks /report: how the optional severity word is parsed, which label and colour it chooses, the
 * role ping, the per-reporter cooldown and a blank webhook URL. Each report is posted as an embed
 * to the report webhook.
 */
package com.mitefen.plugin;

import static com.mitefen.plugin.ServerHarness.assertContains;
import static com.mitefen.plugin.ServerHarness.embed;
import static com.mitefen.plugin.ServerHarness.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportTest {
    @TempDir Path folder;

    @Test
    void withoutSeverityTheFirstOneIsUsedThePingSentAndACooldownStarts() throws Exception {
        // The replacement still starts with an empty url, so the harness points it at its
        // receiver, and the ping becomes role 42.
        try (ServerHarness h = new ServerHarness(folder, "  report:\n    url: ''\n    ping: ''", "  report:\n    url: ''\n    ping: '42'")) {
            h.run("join Bob modgui.report", "join Carol");
            assertContains(h.run("Bob /report Carol flying over the lobby"), "-> Bob: Your report has been sent to the staff team.");
            JsonObject post = h.post("report");
            // The ping id is wrapped as a role mention in the message content.
            assertEquals("<@&42>", post.get("content").getAsString());
            JsonObject embed = embed(post);
            assertEquals("🚨 Player Report", embed.get("title").getAsString());
            assertEquals(0x57F287, embed.get("color").getAsInt());
            // With severity off, the first configured severity, low, labelled Low with colour
            // 0x57F287, is used, and all the words after the name form the reason.
            assertEquals("Bob Carol Low flying over the lobby", String.join(" ", field(embed, "Reported By"),
                    field(embed, "Reported Player"), field(embed, "Severity"), field(embed, "Reason")));
            // The second report falls inside the 300-second cooldown, so only the wait message
            // prints and nothing is posted.
            assertEquals("-> Bob: You must wait 300 seconds before reporting again.\n", h.run("Bob /report Carol again"));
            assertNull(h.post("report"));
        }
    }

    @Test
    void withSeverityTheWordChoosesLabelAndColourFromTheConfiguredKeys() throws Exception {
        try (ServerHarness h = new ServerHarness(folder, "severity-enabled: false", "severity-enabled: true")) {
            h.run("join Bob modgui.report", "join Carol", "join Dan modgui.report");
            // The suggestions are the severity keys in config order.
            assertContains(h.run("Bob tab /report Carol "), "Suggestions: [low, medium, high, critical]");
            assertContains(h.run("Dan /report Carol extreme hacking"), "-> Dan: Unknown severity. Options: low, medium, high, critical");
            // "high" is taken as the severity, with label High and colour 0xFAA61A, and "kill
            // aura" becomes the reason.
            h.run("Bob /report Carol high kill aura");
            JsonObject embed = embed(h.post("report"));
            assertEquals(0xFAA61A, embed.get("color").getAsInt());
            assertEquals("High kill aura", field(embed, "Severity") + " " + field(embed, "Reason"));
            // Renaming the key and reloading changes the suggestions, so they are read from the
            // config.
            h.edit("config.yml", "    low:", "    minor:");
            h.run("/modgui reload");
            assertContains(h.run("Bob tab /report Carol "), "Suggestions: [minor, medium, high, critical]");
        }
    }

    @Test
    void aReloadThatEnablesSeverityKeepsTheRegisteredShape() throws Exception {
        // Severity starts off here and is switched on only by the reload.
        try (ServerHarness h = new ServerHarness(folder)) {
            h.run("join Bob modgui.report", "join Carol");
            h.edit("config.yml", "severity-enabled: false", "severity-enabled: true");
            h.run("/modgui reload");
            assertContains(h.run("Bob /report Carol high kill aura"), "-> Bob: Your report has been sent to the staff team.");
            JsonObject embed = embed(h.post("report"));
            // After the reload "high" is still part of the reason and the default Low is used, so
            // the command keeps the form it had when it was registered.
            assertEquals("Low high kill aura", field(embed, "Severity") + " " + field(embed, "Reason"));
        }
    }

    @Test
    void aBlankUrlPostsNothing() throws Exception {
        // A url of a single space does not match the harness pattern, so it is not rewritten and
        // counts as blank.
        try (ServerHarness h = new ServerHarness(folder, "  report:\n    url: ''", "  report:\n    url: ' '")) {
            assertContains(h.run("join Bob modgui.report", "join Carol", "Bob /report Carol x"),
                    "Webhook URL for 'report' is blank", "-> Bob: Your report has been sent to the staff team.");
            assertNull(h.post("report"));
        }
    }
}
