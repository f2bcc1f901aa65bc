// Stand-in for Mojang's brigadier, which no registry here serves: only what the plug-in and the stand-in server call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

import lombok.RequiredArgsConstructor;

/** One word, or all the rest of the line. */
@RequiredArgsConstructor
public final class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) {
        // Word mode takes any run of non-space characters, wider than brigadier's word().
        return greedy ? reader.readRemaining() : reader.readUnquotedString();
    }
}
