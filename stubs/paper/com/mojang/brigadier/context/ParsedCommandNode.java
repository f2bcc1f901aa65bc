// Stand-in for Mojang's brigadier, which no registry here serves: only what the plug-in and the stand-in server call.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** A node the input passed through. */
@Getter
@RequiredArgsConstructor
public class ParsedCommandNode<S> {
    /**
     * Brigadier also keeps the node's text range.
     */
    private final CommandNode<S> node;
}
