/*
 * Checks the refusals for /punish, /investigate and /report, comparing the exact output in order.
 * The console is refused first, then an unknown name, then an exempt target, then self-reporting,
 * then players without the nodes.
 */
package com.mitefen.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandRefusalsTest {
    @TempDir Path folder;

    @Test
    void punishInvestigateAndReportRefuseTheConsoleAMissingTargetAndAnExemptOne() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            // Alice is op, Ann is exempt and may report, and Bob may only report.
            h.run("join Alice op", "join Ann modgui.exempt modgui.report", "join Bob modgui.report");
            // Ann reporting herself gets "cannot be reported" rather than "cannot report
            // yourself", so the exemption check comes first. Bob's /punish and /investigate, and
            // Alice's /investigate with no name, all end in the server's generic unknown-command
            // reply.
            assertEquals("""
                    -> CONSOLE: Only players can use this command.
                    -> CONSOLE: Only players can use this command.
                    -> CONSOLE: Only players can use this command.
                    -> Alice: That player is not online.
                    -> Alice: That player is not online.
                    -> Bob: That player is not online.
                    -> Alice: That player cannot be punished.
                    -> Alice: That player cannot be investigated.
                    -> Bob: That player cannot be reported.
                    -> Ann: That player cannot be reported.
                    -> Bob: You cannot report yourself.
                    -> Bob: Unknown or incomplete command
                    -> Bob: Unknown or incomplete command
                    -> Alice: Unknown or incomplete command
                    """, h.run("/punish Bob", "/investigate Bob", "/report Bob x",
                    "Alice /punish Nobody", "Alice /investigate Nobody", "Bob /report Nobody x",
                    "Alice /punish Ann", "Alice /investigate Ann", "Bob /report Ann x", "Ann /report Ann x", "Bob /report Bob x",
                    "Bob /punish Alice", "Bob /investigate Alice", "Alice /investigate"));
        }
    }
}
