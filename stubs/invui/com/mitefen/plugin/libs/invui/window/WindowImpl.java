// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.window;

import com.mitefen.plugin.libs.inventoryaccess.map.MapIcon;
import com.mitefen.plugin.libs.inventoryaccess.map.MapPatch;
import com.mitefen.plugin.libs.invui.gui.Gui;
import com.mitefen.plugin.libs.invui.item.Item;
import com.mitefen.plugin.libs.invui.item.impl.AbstractItem;

import java.util.List;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Every window kind: shows its gui in an inventory, cancels each click so no item can be taken and
 * hands it to the slot's item, and hands anvil text to the rename handlers.
 */
@RequiredArgsConstructor
public class WindowImpl implements AnvilWindow, CartographyWindow, InventoryHolder {
    private final String title;
    private final Gui gui;
    private final List<Consumer<String>> renameHandlers;
    @Getter private Inventory inventory;
    @Getter private String renameText;
    @Getter private MapPatch mapPatch;
    @Getter private List<MapIcon> mapIcons;

    @Override
    public void open(Player viewer) {
        inventory = new Inventory(this, gui.getSize(), title);
        render();
        viewer.openInventory(inventory);
    }

    /** Puts each slot's item, as its provider gives it now, into the inventory. */
    public void render() {
        for (int slot = 0; slot < gui.getSize(); slot++) {
            Item item = gui.getItem(slot);
            if (item instanceof AbstractItem abstractItem) abstractItem.addWindow(this);
            inventory.setItem(slot, item == null ? null : item.getItemProvider().get());
        }
    }

    public void handleClick(InventoryClickEvent event) {
        event.setCancelled(true);
        Item item = gui.getItem(event.getSlot());
        if (item != null) item.handleClick(event.getClick(), event.getWhoClicked(), event);
        render();
    }

    public void handleRename(String text) {
        renameText = text;
        renameHandlers.forEach(handler -> handler.accept(text));
    }

    @Override
    public void updateMap(MapPatch patch, List<MapIcon> icons) {
        // Only stores the patch and icons; InvUI's cartography window sends them to the viewer, so
        // this stub draws nothing.
        if (patch != null) mapPatch = patch;
        if (icons != null) mapIcons = icons;
    }

    @Override
    public void resetMap() {
        mapPatch = null;
        mapIcons = null;
    }
}
