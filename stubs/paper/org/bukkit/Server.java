// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** The host's state: online players, plug-ins, and the console where everything is printed. */
@Getter
@RequiredArgsConstructor
public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender(this);
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Player getPlayerExact(String name) {
        // Bukkit matches the name ignoring case; this map lookup is case-sensitive.
        return players.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /** A real server runs the command; the stand-in has no moderation commands and prints it. */
    public boolean dispatchCommand(CommandSender sender, String command) {
        out.println(sender.getName() + " dispatched: /" + command);
        return true;
    }

    /** Prints a message sent to a player or the console as plain text. */
    public void show(String receiver, Component message) {
        out.println("-> " + receiver + ": " + PlainTextComponentSerializer.plainText().serialize(message));
    }
}
