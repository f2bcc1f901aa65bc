/*
 * Builds inventory GUI items for an anvil-style text prompt: a fixed input item and an output item
 * that confirms the typed text. Both items get their stacks from buildItem, which names them with
 * MiniMessage markup. The output item reads a shared one-element String array each time its
 * provider or click handler runs, so what it shows and confirms follows whatever currentText[0]
 * holds at that moment.
 */
package com.mitefen.plugin.utils;

import com.mitefen.plugin.libs.invui.item.ItemProvider;
import com.mitefen.plugin.libs.invui.item.ItemWrapper;
import com.mitefen.plugin.libs.invui.item.builder.ItemBuilder;
import com.mitefen.plugin.libs.invui.item.impl.AbstractItem;

import java.util.function.Consumer;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

public class GuiUtils {
    /**
     * Parses the name as MiniMessage markup; the meta is set back on the stack because getItemMeta
     * hands out a copy.
     */
    public static ItemWrapper buildItem(Material material, String miniMessageName) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(MiniMessage.miniMessage().deserialize(miniMessageName));
        item.setItemMeta(meta);
        return new ItemWrapper(item);
    }

    public static AbstractItem anvilInputItem(Material material, String miniMessageName) {
        return new AbstractItem() {
            @Override
            public ItemProvider getItemProvider() {
                return buildItem(material, miniMessageName);
            }

            @Override
            public void handleClick(@NotNull ClickType clickType, @NotNull Player p, @NotNull InventoryClickEvent event) {
                // Cancelling keeps the player from taking or moving the displayed item.
                event.setCancelled(true);
            }
        };
    }
    // currentText is a one-element holder updated elsewhere as the player types
    public static AbstractItem anvilOutputItem(Material material, String[] currentText, Consumer<String> onConfirm) {
        return new AbstractItem() {
            @Override
            public ItemProvider getItemProvider() {
                // Blank text such as "" or "   " renders as air, leaving nothing to confirm.
                if (currentText[0].isBlank()) {
                    return new ItemBuilder(Material.AIR);
                }
                // escapeTags keeps typed text like "<red>" literal instead of restyling the label.
                return buildItem(material, "<green><b>Confirm: " + MiniMessage.miniMessage().escapeTags(currentText[0]));
            }

            @Override
            public void handleClick(@NotNull ClickType clickType, @NotNull Player p, @NotNull InventoryClickEvent event) {
                event.setCancelled(true);
                // Clicks while the text is blank are ignored, matching the empty display.
                if (currentText[0].isBlank()) {
                    return;
                }
                // The inventory is closed first, so onConfirm runs after the GUI is gone.
                p.closeInventory();
                onConfirm.accept(currentText[0]);
            }
        };
    }
}
