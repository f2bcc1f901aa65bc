/*
 * Declares a cartography-table window that displays a map, with static factories built the same
 * way as the anvil window's. single() and split() each return a new builder implementation, and
 * the consumer overloads configure one and then build it. updateMap takes a map patch and an icon
 * list, either of which may be null. The one-argument defaults forward null for whichever argument
 * they omit.
 */
package com.mitefen.plugin.libs.invui.window;

import com.mitefen.plugin.libs.inventoryaccess.map.MapIcon;
import com.mitefen.plugin.libs.inventoryaccess.map.MapPatch;

import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CartographyWindow extends Window {

    static CartographyWindow.Builder.@NotNull Single single() {
        return new CartographySingleWindowImpl.BuilderImpl();
    }

    static @NotNull CartographyWindow single(@NotNull Consumer<CartographyWindow.Builder.@NotNull Single> consumer) {
        CartographyWindow.Builder.Single builder = single();
        consumer.accept(builder);
        return builder.build();
    }

    static CartographyWindow.Builder.@NotNull Split split() {
        return new CartographySplitWindowImpl.BuilderImpl();
    }

    static @NotNull CartographyWindow split(@NotNull Consumer<CartographyWindow.Builder.@NotNull Split> consumer) {
        CartographyWindow.Builder.Split builder = split();
        consumer.accept(builder);
        return builder.build();
    }

    void updateMap(@Nullable MapPatch patch, @Nullable List<MapIcon> icons);

    /**
     * Forwards a null icon list, so only the patch is passed on.
     */
    default void updateMap(@Nullable MapPatch patch) {
        updateMap(patch, null);
    }

    /**
     * Forwards a null patch, so only the icons are passed on.
     */
    default void updateMap(@Nullable List<MapIcon> icons) {
        updateMap(null, icons);
    }

    void resetMap();

    interface Builder<S extends Builder<S>> extends Window.Builder<CartographyWindow, S> {

        /**
         * Single and Split close S on themselves, so chained setters keep their concrete builder
         * types.
         */
        interface Single extends CartographyWindow.Builder<Single>,
        Window.Builder.Single<CartographyWindow, Single> {
        }

        interface Split extends CartographyWindow.Builder<Split>,
        Window.Builder.Double<CartographyWindow, Split> {
        }

    }
}
