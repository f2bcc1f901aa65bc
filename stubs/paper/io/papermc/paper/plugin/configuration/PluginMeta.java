// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package io.papermc.paper.plugin.configuration;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** What plugin.yml says of the plug-in. */
@Getter
@RequiredArgsConstructor
public class PluginMeta {
    private final String name;
    private final String version;
    private final String mainClass;
}
