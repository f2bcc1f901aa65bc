/*
 * Makes the staff spyglass and tells it apart from other items. The constructor builds one
 * NamespacedKey from the plugin. buildItem stores a boolean under that key, and isSpyglass only
 * checks whether the key is present. Name and lore come from the config service.
 */
package com.mitefen.plugin.services;

import com.mitefen.plugin.PluginMain;

import java.util.List;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Builds the staff spyglass and recognises it by the key it is marked with, so an ordinary
 * spyglass is never taken for it.
 */
public class SpyglassService {
    private final PluginMain plugin;
    /**
     * Namespaced by the plugin, so only items that buildItem marked carry it.
     */
    private final NamespacedKey key;

    public SpyglassService(PluginMain plugin) {
        this.plugin = plugin;
        this.key = new NamespacedKey(plugin, "spyglass");
    }

    /**
     * Name and lore are read from the config each time, so a reload applies to spyglasses given
     * afterwards.
     */
    public ItemStack buildItem() {
        ItemStack item = new ItemStack(Material.SPYGLASS);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(MiniMessage.miniMessage().deserialize(plugin.getConfigService().getSpyglassName()));
        meta.lore(List.of(MiniMessage.miniMessage().deserialize(plugin.getConfigService().getSpyglassLore())));
        // The stored value is never read back, because isSpyglass only tests that the key exists.
        meta.getPersistentDataContainer().set(key, PersistentDataType.BOOLEAN, true);
        item.setItemMeta(meta);
        return item;
    }

    public boolean isSpyglass(ItemStack item) {
        // Returning early for null or air avoids asking an empty slot for its meta.
        if (item == null || item.getType() == Material.AIR) return false;
        // An ordinary spyglass has no such key and gives false, whatever it is named.
        return item.getItemMeta().getPersistentDataContainer().has(key, PersistentDataType.BOOLEAN);
    }
}
