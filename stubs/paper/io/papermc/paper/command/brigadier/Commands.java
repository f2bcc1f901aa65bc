// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;

import lombok.RequiredArgsConstructor;

/** The registrar of the COMMANDS lifecycle event: registered commands join the server's tree. */
@RequiredArgsConstructor
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher;

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /**
     * Paper's register also adds a namespaced alias and returns the registered labels; this only
     * adds the node under the root.
     */
    public void register(CommandNode<CommandSourceStack> node) {
        dispatcher.getRoot().addChild(node);
    }
}
