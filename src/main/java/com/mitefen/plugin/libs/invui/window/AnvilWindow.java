/*
 * Declares an anvil-based window whose rename text can be read, plus static factories for its
 * builders. single() and split() each return a new builder implementation. The consumer overloads
 * create that builder, hand it to the caller to configure, then build and return the window.
 */
package com.mitefen.plugin.libs.invui.window;

import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnvilWindow extends Window {

    static AnvilWindow.Builder.@NotNull Single single() {
        return new AnvilSingleWindowImpl.BuilderImpl();
    }

    /**
     * The window is built as soon as the consumer returns, so all configuration must happen inside
     * it.
     */
    static @NotNull AnvilWindow single(@NotNull Consumer<AnvilWindow.Builder.@NotNull Single> consumer) {
        AnvilWindow.Builder.Single builder = single();
        consumer.accept(builder);
        return builder.build();
    }

    static AnvilWindow.Builder.@NotNull Split split() {
        return new AnvilSplitWindowImpl.BuilderImpl();
    }

    static @NotNull AnvilWindow split(Consumer<AnvilWindow.Builder.@NotNull Split> consumer) {
        AnvilWindow.Builder.Split builder = split();
        consumer.accept(builder);
        return builder.build();
    }

    @Nullable String getRenameText();

    /**
     * The self-referential type S lets each chained setter return the concrete builder subtype
     * rather than the base interface.
     */
    interface Builder<S extends Builder<S>> extends Window.Builder<AnvilWindow, S> {

        /**
         * Both handler methods return this builder, as the contract states, so calls can be
         * chained.
         */
        @Contract("_ -> this")
        @NotNull S setRenameHandlers(@NotNull List<@NotNull Consumer<String>> handlers);

        @Contract("_ -> this")
        @NotNull S addRenameHandler(@NotNull Consumer<String> handler);

        /**
         * Single and Split close S on themselves, each also extending the matching generic Window
         * builder variant.
         */
        interface Single extends AnvilWindow.Builder<Single>,
        Window.Builder.Single<AnvilWindow, Single> {
        }

        interface Split extends AnvilWindow.Builder<Split>,
        Window.Builder.Double<AnvilWindow, Split> {
        }

    }
}
