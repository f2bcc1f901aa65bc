// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.item.builder;

import com.mitefen.plugin.libs.invui.item.ItemProvider;

import lombok.RequiredArgsConstructor;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

@RequiredArgsConstructor
public class ItemBuilder implements ItemProvider {
    private final Material material;
    private String displayName;

    public ItemBuilder setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    @Override
    public ItemStack get() {
        ItemStack item = new ItemStack(material);
        if (displayName != null) item.getItemMeta().displayName(Component.text(displayName));
        return item;
    }
}
