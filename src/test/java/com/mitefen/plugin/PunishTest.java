/*
 * Checks the punish flow of type, duration, reason and confirmation. Confirming runs the type's
 * command from the console, tells the staff member and, when logging is on, posts to
 * punishment-log. The tests also cover the per-type nodes and that cancelling runs nothing.
 */
package com.mitefen.plugin;

import static com.mitefen.plugin.ServerHarness.assertContains;
import static com.mitefen.plugin.ServerHarness.embed;
import static com.mitefen.plugin.ServerHarness.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PunishTest {
    @TempDir Path folder;

    @Test
    void aTypeWithDurationsGoesThroughEveryWindowThenRunsItsCommandAndIsLogged() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            h.run("join Alice op", "join Bob");
            // As op, Alice sees all three configured types at slots 11, 13 and 15.
            assertContains(h.run("Alice /punish Bob", "Alice view"), "\"Punishing Bob\"", "11: PAPER \"Warn\"", "13: NAME_TAG \"Mute\"", "15: BARRIER \"Ban\"");
            // Mute has durations, so clicking it opens the duration window, where the options
            // start at slot 11.
            assertContains(h.run("Alice click 13", "Alice view"), "\"Select Duration\"", "11: CLOCK \"10m\"", "14: CLOCK \"7d\"");
            // Slot 12 holds the 1h option. The reason with a MiniMessage tag is kept as typed.
            assertContains(h.run("Alice click 12", "Alice type spam <b>x", "Alice view"), "\"Enter Reason\"", "2: GREEN_WOOL \"Confirm: spam <b>x\"");
            // Slot 2 confirms the reason, and slot 12 of the Confirm window runs /tempmute Bob 1h
            // with the reason, unchanged.
            assertContains(h.run("Alice click 2", "Alice click 12"), "\"Confirm Action\"",
                    "CONSOLE dispatched: /tempmute Bob 1h spam <b>x", "-> Alice: You muted Bob for 1h. Reason: spam <b>x");
            JsonObject embed = embed(h.post("punishment-log"));
            assertEquals("📋 Player Punished", embed.get("title").getAsString());
            assertEquals(0xFAA61A, embed.get("color").getAsInt());
            assertEquals("Alice Bob Mute 1h spam <b>x", String.join(" ", field(embed, "Staff Member"), field(embed, "Target Player"),
                    field(embed, "Punishment"), field(embed, "Duration"), field(embed, "Reason")));
        }
    }

    @Test
    void aTypeWithoutDurationsGoesStraightToTheReasonAndAnOffToggleLogsNothing() throws Exception {
        // The edit turns warn's logging toggle off.
        try (ServerHarness h = new ServerHarness(folder, "    warn: true", "    warn: false")) {
            h.run("join Alice op", "join Bob");
            // Warn has no durations, so its click at slot 11 leads straight to the reason prompt.
            String printed = h.run("Alice /punish Bob", "Alice click 11", "Alice type afk", "Alice click 2", "Alice click 12");
            assertContains(printed, "\"Enter Reason\"", "CONSOLE dispatched: /warn Bob afk", "-> Alice: You warned Bob. Reason: afk");
            assertFalse(printed.contains("Select Duration"));
            assertNull(h.post("punishment-log"));
        }
    }

    @Test
    void onlyTheStaffMembersTypesShowAndCancelDoesNothing() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            // Kim holds only the kick node. Lee's node is the literal text modgui.punish.*.
            h.run("join Kim modgui.punish.kick", "join Lee modgui.punish.*", "join Bob");
            String view = h.run("Kim /punish Bob", "Kim view");
            assertContains(view, "13: LEATHER_BOOTS \"Kick\"");
            assertFalse(view.contains("Warn"));
            // Slot 14 of the Confirm window cancels, so nothing is dispatched and Kim gets no
            // message.
            String cancelled = h.run("Kim click 13", "Kim type x", "Kim click 2", "Kim click 14");
            assertContains(cancelled, "\"Confirm Action\"");
            assertFalse(cancelled.contains("dispatched") || cancelled.contains("-> Kim"), cancelled);
            // The literal wildcard node grants no type, so Lee gets the placeholder item.
            assertContains(h.run("Lee /punish Bob", "Lee view"), "13: RED_WOOL \"No punishment types available\"");
        }
    }
}
