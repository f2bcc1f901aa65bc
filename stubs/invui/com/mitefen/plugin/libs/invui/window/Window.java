// Stand-in for InvUI, which no registry here serves; it ships in the plug-in jar beside the first commit's InvUI files.
package com.mitefen.plugin.libs.invui.window;

import com.mitefen.plugin.libs.invui.gui.Gui;

import org.bukkit.entity.Player;

public interface Window {
    static Builder.Normal single() {
        return new WindowBuilder.Normal();
    }

    /** Shows the window's gui to the player in a new inventory. */
    void open(Player viewer);

    interface Builder<W extends Window, S extends Builder<W, S>> {
        S setTitle(String title);

        W build();

        default void open(Player viewer) {
            build().open(viewer);
        }

        interface Single<W extends Window, S extends Single<W, S>> extends Builder<W, S> {
            S setGui(Gui gui);
        }

        interface Double<W extends Window, S extends Double<W, S>> extends Builder<W, S> {}

        interface Normal extends Single<Window, Normal> {}
    }
}
