// Stand-in for Mojang brigadier; not Mojang's code.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Returns the builder itself, whereas brigadier builds a tree node here and returns the
     * LiteralCommandNode.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    /** Parses the line word by word down the tree and runs the command of the node it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source, input);
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        while (reader.canRead()) {
            if (node != null) {
                if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                reader.skip();
            }
            ArgumentBuilder<S, ?> next = matchChild(children, reader, context);
            if (next == null) {
                throw new CommandSyntaxException(node == null ? "Unknown or incomplete command" : "Incorrect argument for command at position " + reader.getCursor() + ": " + input);
            }
            node = next;
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(context);
    }

    /** The first child that reads the next word, or null. */
    private ArgumentBuilder<S, ?> matchChild(List<ArgumentBuilder<S, ?>> children, StringReader reader, CommandContext<S> context) {
        // The first child that parses wins, in registration order; brigadier tries every relevant
        // child and prefers the parse with no errors.
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.parse(reader, context)) return child;
        }
        return null;
    }

    /** What may complete the last word of the partly typed line. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source, input);
        List<ArgumentBuilder<S, ?>> children = roots;
        while (reader.getRemaining().contains(" ")) {
            ArgumentBuilder<S, ?> next = matchChild(children, reader, context);
            if (next == null) return List.of();
            reader.skip();
            children = next.getArguments();
        }
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children) {
            result.addAll(child.listSuggestions(context, new SuggestionsBuilder(input, reader.getCursor())));
        }
        return result;
    }
}
