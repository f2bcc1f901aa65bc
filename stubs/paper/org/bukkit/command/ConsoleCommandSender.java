// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit.command;

import lombok.RequiredArgsConstructor;

import net.kyori.adventure.text.Component;

import org.bukkit.Server;

/** The console holds every permission node. */
@RequiredArgsConstructor
public class ConsoleCommandSender implements CommandSender {
    private final Server server;

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String node) {
        return true;
    }

    @Override
    public void sendMessage(Component message) {
        server.show(getName(), message);
    }
}
