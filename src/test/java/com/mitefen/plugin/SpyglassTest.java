/*
 * Checks the staff spyglass: it is given by command, opens the investigate window on a right click
 * and cannot be dropped or lost on death. A plain spyglass, or the staff one without the node,
 * does nothing.
 */
package com.mitefen.plugin;

import static com.mitefen.plugin.ServerHarness.assertContains;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpyglassTest {
    @TempDir Path folder;

    @Test
    void theGivenSpyglassOpensTheInvestigateWindowAndStaysWithItsHolder() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            h.run("join Sam modgui.spyglass", "join Bob", "join Ann modgui.exempt");
            assertContains(h.run("Sam /modgui spyglass", "Sam inv"), "-> Sam: You have been given the spyglass.",
                    "SPYGLASS \"Investiglass\" [Right click on player to investigate]");
            // Right-clicking Bob opens the window and cancels the interaction.
            assertContains(h.run("Sam use Bob"), "(Sam sees window \"Investigating Bob\")", "(the HAND interaction was cancelled)");
            // For the exempt Ann, the refusal is sent and the interaction is still cancelled.
            assertContains(h.run("Sam use Ann"), "-> Sam: That player cannot be investigated.", "(the HAND interaction was cancelled)");
            // The marked item can't be dropped and is left out of the death drops.
            assertContains(h.run("Sam drop", "Sam die"), "Sam cannot drop SPYGLASS", "Sam died; drops: []");
        }
    }

    @Test
    void noOtherItemIsTakenForItAndItDoesNothingWithoutTheNode() throws Exception {
        try (ServerHarness h = new ServerHarness(folder)) {
            h.run("join Sam modgui.spyglass", "join Bob");
            // The plain spyglass is added ahead of the marked one.
            h.player("Sam").getInventory().addItem(new ItemStack(Material.SPYGLASS), h.plugin().getSpyglassService().buildItem());
            h.player("Bob").getInventory().addItem(h.plugin().getSpyglassService().buildItem());
            // Sam is holding the plain spyglass and Bob lacks the node, so neither use prints
            // anything.
            assertEquals("", h.run("Sam use Bob", "Bob use Sam"));
            // Only the unmarked spyglass drops.
            assertContains(h.run("Sam die"), "Sam died; drops: [SPYGLASS \"\"]");
            assertContains(h.run("Sam /modgui spyglass", "Sam drop"), "Sam cannot drop");
            // A plain spyglass is put at the front of the contents, so it is the one dropped next.
            h.player("Sam").getInventory().getContents().addFirst(new ItemStack(Material.SPYGLASS));
            assertContains(h.run("Sam drop"), "Sam dropped SPYGLASS \"\"");
        }
    }
}
