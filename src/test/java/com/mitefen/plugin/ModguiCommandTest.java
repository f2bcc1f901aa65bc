/*
 * Checks /modgui: reload needs permission and re-reads both config.yml and messages.yml, while
 * version and help are open to a player with no nodes.
 */
package com.mitefen.plugin;

import static com.mitefen.plugin.ServerHarness.assertContains;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModguiCommandTest {
    @TempDir Path folder;

    @Test
    void reloadReadsBothFilesAgain() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            h.run("join Alice op", "join Bob modgui.report", "join Carol");
            // These file edits take effect only after the reload below.
            h.edit("messages.yml", "<green>Your report has been sent to the staff team.", "<green>Thanks!");
            h.edit("config.yml", "cooldown: 300", "cooldown: 7");
            h.edit("config.yml", "name: Investiglass", "name: Truthglass");
            assertContains(h.run("Bob /modgui reload"), "-> Bob: Unknown or incomplete command");
            assertContains(h.run("/modgui reload"), "-> CONSOLE: ModGUI configuration reloaded.");
            // The new message text, the 7-second cooldown and the new spyglass name all show,
            // since buildItem reads the config each time.
            assertContains(h.run("Bob /report Carol x", "Bob /report Carol y", "Alice /modgui spyglass", "Alice inv"),
                    "-> Bob: Thanks!", "-> Bob: You must wait 7 seconds", "SPYGLASS \"Truthglass\"");
        }
    }

    @Test
    void versionAndHelpAreOpenToEveryone() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            // Bob has no nodes, so version and help answer but spyglass gives the unknown-command
            // reply.
            assertContains(h.run("join Bob", "Bob /modgui version", "Bob /modgui help", "Bob /modgui spyglass"),
                    "-> Bob: ModGUI v1.0.0", "-> Bob: ModGUI Commands", "-> Bob: /modgui help - Show this message",
                    "-> Bob: Unknown or incomplete command");
        }
    }
}
