// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.bukkit.Material;

/** The first item is the one held in the main hand. */
@Getter
public class PlayerInventory {
    private final List<ItemStack> contents = new ArrayList<>();

    /**
     * Bukkit merges stacks, fills free slots and returns leftovers; this appends everything.
     */
    public void addItem(ItemStack... items) {
        contents.addAll(List.of(items));
    }

    public ItemStack getItemInMainHand() {
        return contents.isEmpty() ? new ItemStack(Material.AIR) : contents.getFirst();
    }
}
