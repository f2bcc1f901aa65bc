// Stand-in for Mojang's brigadier, which no registry here serves: only what the plug-in and the stand-in server call.
package com.mojang.brigadier;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

/** Reads a command line word by word. */
@RequiredArgsConstructor
public class StringReader {
    private final String string;
    @Getter @Setter private int cursor;

    public boolean canRead() {
        return cursor < string.length();
    }

    /** The text up to the next space, or to the end. */
    public String readUnquotedString() {
        // Stops only at spaces; brigadier also stops at characters outside letters, digits and
        // _-.+
        int start = cursor;
        while (canRead() && string.charAt(cursor) != ' ') cursor++;
        return string.substring(start, cursor);
    }

    public String readRemaining() {
        String rest = string.substring(cursor);
        cursor = string.length();
        return rest;
    }

    public void skip() {
        cursor++;
    }
}
