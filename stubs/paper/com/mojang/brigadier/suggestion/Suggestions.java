// Stand-in for Mojang's brigadier, which no registry here serves: only what the plug-in and the stand-in server call.
package com.mojang.brigadier.suggestion;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class Suggestions {
    /**
     * Brigadier keeps Suggestion objects with text ranges, not plain strings.
     */
    private final List<String> list;
}
