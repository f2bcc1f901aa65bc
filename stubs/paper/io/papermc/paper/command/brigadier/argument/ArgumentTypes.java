// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class ArgumentTypes {
    private ArgumentTypes() {}

    /** A player name, resolved when the command runs: the online player of that name, or none. */
    public static ArgumentType<PlayerSelectorArgumentResolver> player() {
        return new ArgumentType<>() {
            @Override
            public PlayerSelectorArgumentResolver parse(StringReader reader) {
                // Only a plain name is read, while Paper also accepts selectors such as @p.
                String name = reader.readUnquotedString();
                return source -> {
                    Player player = Bukkit.getServer().getPlayerExact(name);
                    return player == null ? List.of() : List.of(player);
                };
            }

            @Override
            public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
                // Every online name is offered, without filtering by the typed prefix as
                // Brigadier's suggestions do.
                Bukkit.getServer().getOnlinePlayers().forEach(player -> builder.suggest(player.getName()));
                return builder.buildFuture();
            }
        };
    }
}
