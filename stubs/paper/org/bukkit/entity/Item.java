// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit.entity;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.inventory.ItemStack;

/** An item lying on the ground. */
@Getter
@RequiredArgsConstructor
public class Item implements Entity {
    private final ItemStack itemStack;
}
