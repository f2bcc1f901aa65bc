// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.item;

import lombok.RequiredArgsConstructor;

import org.bukkit.inventory.ItemStack;

@RequiredArgsConstructor
public class ItemWrapper implements ItemProvider {
    private final ItemStack itemStack;

    @Override
    public ItemStack get() {
        return itemStack;
    }
}
