package com.mitefen.plugin.guis;

import com.mitefen.plugin.libs.invui.gui.Gui;
import com.mitefen.plugin.libs.invui.item.impl.AbstractItem;
import com.mitefen.plugin.libs.invui.window.AnvilWindow;
import com.mitefen.plugin.utils.GuiUtils;

import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class NoteGui {

    /**
     * Anvil text prompt. onConfirm receives whatever the player last typed, through the output
     * item.
     */
    public static void open(Player player, Consumer<String> onConfirm) {
        open(player, "Enter Note", onConfirm);
    }

    /**
     * The same prompt under another title; ReasonGui opens it for a punishment's reason.
     */
    static void open(Player player, String title, Consumer<String> onConfirm) {
        // Mutable holder for the current text, shared with the output item
        String[] currentText = {""};

        // The array is passed rather than its value, so later renames reach the output item; it
        // starts empty if the player types nothing.
        AbstractItem outputItem = GuiUtils.anvilOutputItem(Material.GREEN_WOOL, currentText, onConfirm);

        Gui gui = Gui.normal()
                .setStructure("I . O")
                .addIngredient('I', GuiUtils.anvilInputItem(Material.PAPER, ""))
                .addIngredient('O', outputItem)
                .build();

        AnvilWindow.single()
                .setTitle(title)
                .setGui(gui)
                .addRenameHandler(text -> {
                    currentText[0] = text; // keep reference in sync as player types
                    outputItem.notifyWindows(); // refresh output item
                })
                .open(player);
    }
}
