// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.item;

import org.bukkit.inventory.ItemStack;

public interface ItemProvider {
    ItemStack get();
}
