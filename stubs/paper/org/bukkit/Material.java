// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, PAPER, BOOK, CLOCK, SPYGLASS, PLAYER_HEAD, IRON_SWORD, ENDER_PEARL, LEATHER_BOOTS, NAME_TAG, BARRIER,
    GREEN_WOOL, RED_WOOL, ORANGE_WOOL, YELLOW_WOOL,
    BLACK_STAINED_GLASS_PANE, BLUE_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE;

    /** The material of that name in any case, or null when there is none. */
    public static Material matchMaterial(String name) {
        try {
            // Unlike Bukkit, a minecraft: prefix is not stripped.
            return valueOf(name.toUpperCase(Locale.ROOT).replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
