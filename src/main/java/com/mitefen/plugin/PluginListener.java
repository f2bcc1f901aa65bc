/*
 * Handles player events for the plugin. On quit it clears per-player investigate flags, report
 * cooldowns and Grim data. It keeps the spyglass item from being dropped or left behind on death.
 * Staff who right-click a player while holding the spyglass in their main hand get the investigate
 * GUI.
 */
package com.mitefen.plugin;

import com.mitefen.plugin.guis.InvestigateGui;

import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

@RequiredArgsConstructor
public class PluginListener implements Listener {
    private final PluginMain plugin;

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        plugin.getInvestigateService().removeFlags(event.getPlayer());
        // Because the cooldown is cleared on quit, a reporter who leaves and rejoins can report
        // again at once.
        plugin.getReportService().clearCooldown(event.getPlayer());

        // grimHook is null when GrimAC was not enabled at startup.
        if (plugin.getGrimHook() != null) {
            plugin.getGrimHook().clearPlayer(event.getPlayer().getUniqueId());
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // Taking the spyglass out of the drops means it vanishes on death instead of lying on the
        // ground for anyone to pick up.
        event.getDrops().removeIf(item -> plugin.getSpyglassService().isSpyglass(item));
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        if (plugin.getSpyglassService().isSpyglass(event.getItemDrop().getItemStack())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        Player staff = event.getPlayer();

        if (!staff.hasPermission("modgui.spyglass")) return;

        if (!(event.getRightClicked() instanceof Player target)) return;

        ItemStack item = staff.getInventory().getItemInMainHand();
        // Only the main-hand item is checked, even when the event is for the off hand.
        if (!plugin.getSpyglassService().isSpyglass(item)) return;

        event.setCancelled(true);

        // The event fires once for each hand; both are cancelled, and only the main hand's opens the GUI.
        if (event.getHand() != EquipmentSlot.HAND) return;

        if (target.hasPermission("modgui.exempt")) {
            staff.sendMessage(plugin.getMessageService().exemptInvestigate());
            return;
        }

        InvestigateGui.open(plugin, staff, target);
    }
}
