// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui;

import com.mitefen.plugin.libs.invui.window.WindowImpl;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Hands the clicks and anvil text of its windows' inventories to those windows. */
public final class InvUI implements Listener {
    private static final InvUI INSTANCE = new InvUI();

    private InvUI() {}

    public static InvUI getInstance() {
        return INSTANCE;
    }

    public void setPlugin(JavaPlugin plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Drag events never reach windows here, while InvUI's windows also handle drags.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (event.getInventory().getHolder() instanceof WindowImpl window) window.handleClick(event);
    }

    @EventHandler
    public void onRename(PrepareAnvilEvent event) {
        if (event.getInventory().getHolder() instanceof WindowImpl window) window.handleRename(event.getRenameText());
    }
}
