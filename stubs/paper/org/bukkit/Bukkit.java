// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit;

import lombok.Getter;
import lombok.Setter;

public final class Bukkit {
    /**
     * Bukkit rejects a second setServer call; this setter replaces the server.
     */
    @Getter @Setter private static Server server;

    private Bukkit() {}

    /** The stand-in server does no ticking, so it always runs at full speed. */
    public static double[] getTPS() {
        return new double[] {20.0, 20.0, 20.0};
    }
}
