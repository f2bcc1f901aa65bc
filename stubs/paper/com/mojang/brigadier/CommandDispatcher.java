// Stand-in for Mojang's brigadier, which no registry here serves: only what the plug-in and the stand-in server call.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Getter;

/** Walks the registered tree; a node whose requirement fails is unknown to that source. */
public class CommandDispatcher<S> {
    @Getter private final CommandNode<S> root = new CommandNode<>("", null);

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = walk(new StringReader(input), context);
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(context);
    }

    /** The suggestions for the last word of a partly typed command. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int split = input.lastIndexOf(' ');
        String partial = input.substring(split + 1);
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = split < 0 ? root : walk(new StringReader(input.substring(0, split)), context);
        List<String> suggestions = new ArrayList<>();
        if (node == null) return suggestions;
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.getRequirement().test(source)) continue;
            if (child.getType() == null) {
                suggestions.add(child.getName());
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(partial);
            (child.getSuggestions() != null ? child.getSuggestions().getSuggestions(context, builder)
                    : child.getType().listSuggestions(context, builder)).join().getList().forEach(suggestions::add);
        }
        // Provider suggestions that miss the typed prefix are dropped too, ignoring case;
        // brigadier passes them through.
        suggestions.removeIf(s -> !s.toLowerCase(Locale.ROOT).startsWith(partial.toLowerCase(Locale.ROOT)));
        return suggestions;
    }

    private CommandNode<S> walk(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) reader.skip();
            CommandNode<S> next = null;
            int start = reader.getCursor();
            // The first accepting child in insertion order wins; brigadier prefers a literal that
            // matches.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.getRequirement().test(context.getSource())) continue;
                reader.setCursor(start);
                if (child.getType() != null) {
                    context.getArguments().put(child.getName(), child.getType().parse(reader));
                } else if (!reader.readUnquotedString().equals(child.getName())) {
                    continue;
                }
                next = child;
                break;
            }
            if (next == null) return null;
            context.getNodes().add(new ParsedCommandNode<>(next));
            node = next;
        }
        return node;
    }
}
