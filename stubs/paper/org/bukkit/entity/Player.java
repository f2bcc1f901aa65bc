// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/** An op holds every permission node; any other player holds exactly the nodes it was given. */
@Getter
public class Player implements CommandSender, Entity {
    private final Server server;
    private final String name;
    private final UUID uniqueId;
    private final boolean op;
    private final Set<String> permissions;
    private final int ping;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private Inventory openInventory;
    @Setter private boolean online = true;

    public Player(Server server, String name, boolean op, Set<String> permissions, int ping, Location location) {
        this.server = server;
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.op = op;
        this.permissions = permissions;
        this.ping = ping;
        this.location = location;
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    @Override
    public void sendMessage(Component message) {
        server.show(name, message);
    }

    /**
     * Bukkit's teleport fires a teleport event and returns whether it succeeded; this one only
     * sets the location and prints.
     */
    public void teleport(Location location) {
        this.location = location;
        server.getOut().println("(" + name + " is teleported to " + location + ")");
    }

    /**
     * Bukkit returns the opened view; here the window is only recorded and printed.
     */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        server.getOut().println("(" + name + " sees window \"" + inventory.getTitle() + "\")");
    }

    public void closeInventory() {
        openInventory = null;
    }
}
