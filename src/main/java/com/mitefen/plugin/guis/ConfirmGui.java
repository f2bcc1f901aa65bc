/*
 * Opens a three-row yes/no menu in which border panes fill every slot except a confirm item and a
 * cancel item in the middle row. Clicking either item closes the inventory before running the
 * matching callback, so the caller decides what each choice does; PunishGui passes the punishment
 * as onConfirm and an empty lambda as onCancel. The border material comes from the configured
 * punish GUI border name, with black stained glass as the fallback.
 */
package com.mitefen.plugin.guis;

import com.mitefen.plugin.PluginMain;
import com.mitefen.plugin.libs.invui.gui.Gui;
import com.mitefen.plugin.libs.invui.item.ItemProvider;
import com.mitefen.plugin.libs.invui.item.builder.ItemBuilder;
import com.mitefen.plugin.libs.invui.item.impl.AbstractItem;
import com.mitefen.plugin.libs.invui.item.impl.SimpleItem;
import com.mitefen.plugin.libs.invui.window.Window;
import com.mitefen.plugin.utils.GuiUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

public class ConfirmGui {

    public static void open(PluginMain plugin, Player player, Runnable onConfirm, Runnable onCancel) {
        // The first matchMaterial call only tests for null, so a config name that matches no
        // material gives the black pane rather than a null material.
        Material borderMaterial = Material.matchMaterial(plugin.getConfigService().getPunishGuiBorder()) != null ?
                Material.matchMaterial(plugin.getConfigService().getPunishGuiBorder()) : Material.BLACK_STAINED_GLASS_PANE;
        // The blank display name keeps the filler panes from showing a label on hover.
        SimpleItem border = new SimpleItem(new ItemBuilder(borderMaterial)
                .setDisplayName(""));

        AbstractItem confirmItem = new AbstractItem() {
            @Override
            public ItemProvider getItemProvider() {
                return GuiUtils.buildItem(Material.GREEN_WOOL, "<green><b>Confirm");
            }

            @Override
            public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
                // The menu closes first, so the confirmed action runs with this window already
                // dismissed.
                player.closeInventory();
                onConfirm.run();
            }
        };

        AbstractItem cancelItem = new AbstractItem() {
            @Override
            public ItemProvider getItemProvider() {
                return GuiUtils.buildItem(Material.RED_WOOL, "<red><b>Cancel");
            }

            @Override
            public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
                // Cancel also closes the menu, so even an empty callback leaves the player out of
                // the menu.
                player.closeInventory();
                onCancel.run();
            }
        };

        // # # # # # # # # #
        // # # # C # X # # #
        // # # # # # # # # #

        Gui gui = Gui.normal()
                .setStructure(
                        "# # # # # # # # #",
                        "# # # C # X # # #",
                        "# # # # # # # # #")
                .addIngredient('#', border)
                .addIngredient('C', confirmItem)
                .addIngredient('X', cancelItem)
                .build();


        // Under the structure above, confirm sits at row 2, column 4 and cancel at row 2, column
        // 6, with a border pane between them in the centre column.
        Window.single()
                .setTitle("Confirm Action")
                .setGui(gui)
                .open(player);
    }
}
