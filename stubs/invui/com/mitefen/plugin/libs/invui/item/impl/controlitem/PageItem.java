// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.item.impl.controlitem;

import com.mitefen.plugin.libs.invui.gui.PagedGui;
import com.mitefen.plugin.libs.invui.item.ItemProvider;
import com.mitefen.plugin.libs.invui.item.impl.AbstractItem;

import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.jetbrains.annotations.NotNull;

/** Turns the page of the paged gui that holds it, forward or back. */
@RequiredArgsConstructor
public abstract class PageItem extends AbstractItem {
    private final boolean forward;
    @Setter private PagedGui<?> gui;

    public abstract ItemProvider getItemProvider(PagedGui<?> gui);

    @Override
    public ItemProvider getItemProvider() {
        return getItemProvider(gui);
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        // Every click type turns the page here; InvUI's PageItem acts on left clicks only.
        if (forward) gui.goForward();
        else gui.goBack();
    }
}
