/*
 * Checks start and stop: on enable the plugin writes its bundled files, warns about each blank
 * webhook URL and logs its version, and it logs again on disable. A config edited on disk is kept
 * over a restart, and the GrimAC listener runs only while GrimAC is present and the server is up.
 */
package com.mitefen.plugin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartStopTest {
    @TempDir Path folder;

    @Test
    void enablingWritesTheFilesKeepsAnEditedOneAndWarns() throws Exception {
        // With hooks false the plugin writes the bundled config, whose four webhook URLs are
        // blank, so each one is warned about.
        ServerHarness first = new ServerHarness(folder, true, false);
        String log = first.run("join Alice op", "Alice /modgui version");
        first.close();
        for (String hook : List.of("report", "punishment-log", "anticheat-alert", "staff-notes")) {
            assertTrue(log.contains("[WARNING] [ModGUI] Webhook URL for '" + hook + "' is blank"), hook);
        }
        assertFalse(log.contains("GrimAC Not Found"));
        assertTrue(log.contains("[INFO] [ModGUI] Plugin Enabled! Version: 1.0.0"));
        assertTrue(log.contains("-> Alice: ModGUI v1.0.0"));
        // After close, an empty run() returns the disable line printed by the stop.
        assertTrue(first.run().contains("[INFO] [ModGUI] Plugin Disabled! Version: 1.0.0"));

        first.edit("config.yml", "command: kick <player> <reason>", "command: ''");
        // The second server reuses the folder, finds the edited file and warns that kick has no
        // command.
        try (ServerHarness second = new ServerHarness(folder, true, false)) {
            assertTrue(second.run().contains("Punishment 'kick' has no command configured."));
        }
    }

    @Test
    void theGrimListenerIsHookedOnlyWhileGrimRunsAndTheServerIsUp() throws Exception {
        // Started without GrimAC, the plugin logs that the integration is off.
        try (ServerHarness harness = new ServerHarness(folder.resolve("a"), false, true)) {
            assertTrue(harness.run().contains("[WARNING] [ModGUI] GrimAC Not Found | Anticheat Integration Disabled"));
        }
        ServerHarness harness = new ServerHarness(folder.resolve("b"));
        harness.run("join Bob", "flag Bob Reach 20");
        assertNotNull(harness.post("anticheat-alert"));
        harness.close();
        // After close the flag posts nothing, so the listener stopped with the server. The empty
        // poll takes the full 3 seconds.
        harness.run("flag Bob Speed 20");
        assertNull(harness.post("anticheat-alert"));
    }
}
