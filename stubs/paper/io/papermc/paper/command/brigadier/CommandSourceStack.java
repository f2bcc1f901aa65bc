// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package io.papermc.paper.command.brigadier;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.command.CommandSender;

@Getter
@RequiredArgsConstructor
public class CommandSourceStack {
    /**
     * Paper's source stack is an interface that also gives a location and an executor.
     */
    private final CommandSender sender;
}
