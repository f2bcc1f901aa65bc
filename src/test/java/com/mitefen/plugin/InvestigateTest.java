/*
 * Checks the investigate window: the target's head, its flags as coloured wool, paging, and the
 * buttons for note, punish and teleport, including the permission and offline refusals.
 */
package com.mitefen.plugin;

import static com.mitefen.plugin.ServerHarness.assertContains;
import static com.mitefen.plugin.ServerHarness.embed;
import static com.mitefen.plugin.ServerHarness.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InvestigateTest {
    @TempDir Path folder;

    @Test
    void theWindowShowsTheTargetAndItsLatestFlagsAndItsButtonsWork() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            h.run("join Alice op", "join Eve modgui.investigate", "join Bob",
                    "flag Bob Timer 70", "flag Bob Reach 40", "flag Bob Speed 60", "flag Bob Timer 12");
            // The head sits at slot 4 and the flags fill from slot 10 as Reach, Speed, Timer. The
            // wool colour follows the count: 40 gives orange, 60 red and 12 yellow.
            assertContains(h.run("Alice /investigate Bob", "Alice view"), "\"Investigating Bob\"",
                    "4: PLAYER_HEAD \"Bob\" [Ping: 50ms, UUID: " + h.player("Bob").getUniqueId() + "]",
                    "10: ORANGE_WOOL \"Reach\" [Violations: 40, Ping: 50ms, TPS: 20.0, Time: ",
                    "11: RED_WOOL \"Speed\"", "12: YELLOW_WOOL \"Timer\" [Violations: 12", "No Next Page");
            // Slot 46 opens the note prompt, and slot 2 of that anvil confirms the typed text,
            // which is then posted to staff-notes.
            assertContains(h.run("Alice click 46", "Alice type griefed spawn", "Alice click 2"), "\"Enter Note\"", "-> Alice: Your note has been sent.");
            assertEquals("griefed spawn", field(embed(h.post("staff-notes")), "Note"));
            assertContains(h.run("Eve /investigate Bob", "Eve click 46"), "-> Eve: You do not have permission to add notes.");
            assertContains(h.run("Alice /investigate Bob", "Alice click 52"), "(Alice sees window \"Punishing Bob\")");
            assertContains(h.run("Alice /investigate Bob", "Alice click 53"), "(Alice is teleported to Location[x=20.0, y=64.0, z=0.0])");
            // Bob quits while Eve's window is open, so the teleport at slot 53 is refused.
            assertContains(h.run("Eve /investigate Bob", "quit Bob", "Eve click 53"), "-> Eve: That player is no longer online.");
        }
    }

    @Test
    void flagsArePaged28ToAPage() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            h.run("join Alice op", "join Bob");
            for (int i = 0; i < 30; i++) h.run("flag Bob Check" + i + " 10");
            String first = h.run("Alice /investigate Bob", "Alice view");
            assertContains(first, "10: YELLOW_WOOL \"Check0\"", "43: YELLOW_WOOL \"Check27\"", "\"No Previous Page\"", "\"Next Page ▶\"");
            assertFalse(first.contains("Check28"));
            // Slot 50 is the next-page button and slot 48 the previous-page one. Page two starts
            // again at slot 10.
            assertContains(h.run("Alice click 50", "Alice view"), "10: YELLOW_WOOL \"Check28\"", "11: YELLOW_WOOL \"Check29\"",
                    "\"◀ Previous Page\"", "\"No Next Page\"");
            assertContains(h.run("Alice click 48", "Alice view"), "10: YELLOW_WOOL \"Check0\"");
        }
    }
}
