// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit.event.player;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.EquipmentSlot;

@Getter
@RequiredArgsConstructor
public class PlayerInteractEntityEvent extends Event {
    private final Player player;
    private final Entity rightClicked;
    private final EquipmentSlot hand;
    @Setter private boolean cancelled;
}
