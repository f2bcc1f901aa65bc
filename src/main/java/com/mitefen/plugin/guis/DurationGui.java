/*
 * Opens a three-row menu that lists one punishment type's durations as clock items, and hands the
 * clicked duration string to onSelect after closing the inventory. The top and bottom rows and
 * both ends of the middle row hold border panes, and the durations are centred in the middle row.
 * PunishGui calls this for types that require a duration and chains the chosen value into the
 * reason prompt.
 */
package com.mitefen.plugin.guis;

import com.mitefen.plugin.PluginMain;
import com.mitefen.plugin.libs.invui.gui.Gui;
import com.mitefen.plugin.libs.invui.item.ItemProvider;
import com.mitefen.plugin.libs.invui.item.builder.ItemBuilder;
import com.mitefen.plugin.libs.invui.item.impl.AbstractItem;
import com.mitefen.plugin.libs.invui.item.impl.SimpleItem;
import com.mitefen.plugin.libs.invui.window.Window;
import com.mitefen.plugin.models.PunishmentType;
import com.mitefen.plugin.utils.GuiUtils;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

public class DurationGui {

    public static void open(PluginMain plugin, Player player, PunishmentType punishment, Consumer<String> onSelect) {
        Material borderMaterial = Material.matchMaterial(plugin.getConfigService().getPunishGuiBorder()) != null ?
                Material.matchMaterial(plugin.getConfigService().getPunishGuiBorder()) : Material.BLACK_STAINED_GLASS_PANE;
        SimpleItem border = new SimpleItem(new ItemBuilder(borderMaterial)
                .setDisplayName(""));

        // The order of this list is the left-to-right order of the buttons.
        List<String> durations = punishment.getDurations();

        // Nine columns by three rows gives slots 0–26, numbered row by row, so slots 9–17 form the
        // middle row.
        Gui gui = Gui.empty(9,3);
        for (int i = 0; i < 9; i++) {
            gui.setItem(i, border);
        }
        for (int i = 18; i < 27; i++) {
            gui.setItem(i, border);
        }
        // Slots 9 and 17 close off the middle row, leaving 10–16 for durations or empty space.
        gui.setItem(9, border);
        gui.setItem(17, border);

        // Centres durations on slots 11–15. With 3 durations, (5-3)/2.0 = 1.0, so they fill 12–14;
        // with 2, floor(1.5) = 1 gives 12–13; with 7, floor(-1.0) = -1 starts at 10 and fills
        // 10–16.
        int startSlot = 11 + (int) Math.floor((5 - durations.size()) / 2.0);
        for (int i = 0; i < durations.size(); i++) {
            // The local copy gives each anonymous item its own effectively final duration, which
            // the loop index could not provide.
            String duration = durations.get(i);
            int slot = startSlot + i;

            AbstractItem durationItem = new AbstractItem() {
                @Override
                public ItemProvider getItemProvider() {
                    return GuiUtils.buildItem(Material.CLOCK, "<white><b>" + duration);
                }
                @Override
                public void handleClick(@NotNull ClickType clickType, @NotNull Player p, @NotNull InventoryClickEvent event) {
                    // Closes the inventory of the player the menu was opened for, not the click
                    // parameter p, and then passes the duration on.
                    player.closeInventory();
                    onSelect.accept(duration);
                }
            };

            gui.setItem(slot, durationItem);
        }

        Window.single()
                .setTitle("Select Duration")
                .setGui(gui)
                .open(player);
    }
}
