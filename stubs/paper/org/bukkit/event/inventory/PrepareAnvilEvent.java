// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** Fired when the player types into the rename field of an open anvil. */
@Getter
@RequiredArgsConstructor
public class PrepareAnvilEvent extends Event {
    private final Inventory inventory;
    private final String renameText;
}
