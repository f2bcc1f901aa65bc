/*
 * Opens the NoteGui anvil prompt under the title "Enter Reason" and passes the typed text to
 * onConfirm.
 */
package com.mitefen.plugin.guis;

import java.util.function.Consumer;

import org.bukkit.entity.Player;

/**
 * Anvil prompt for a punishment's reason, built the way NoteGui is. onConfirm receives the text the
 * player last typed.
 */
public class ReasonGui {

    public static void open(Player player, Consumer<String> onConfirm) {
        NoteGui.open(player, "Enter Reason", onConfirm);
    }
}
