// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit.event.entity;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** The drops are the items that fall to the ground; a listener may remove some. */
@Getter
@RequiredArgsConstructor
public class PlayerDeathEvent extends Event {
    private final Player entity;
    private final List<ItemStack> drops;
}
