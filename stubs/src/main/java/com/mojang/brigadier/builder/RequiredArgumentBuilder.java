// Stand-in for Mojang brigadier; not Mojang's code.
package com.mojang.brigadier.builder;

import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        suggestionsProvider = provider;
        return this;
    }

    @Override protected RequiredArgumentBuilder<S, T> getThis() { return this; }

    @Override
    public boolean parse(StringReader reader, CommandContext<S> context) {
        int start = reader.getCursor();
        // A failed parse leaves the cursor reset and returns false, whereas brigadier's
        // ArgumentCommandNode.parse throws CommandSyntaxException.
        try {
            context.putArgument(name, type.parse(reader));
            if (!reader.canRead() || reader.peek() == ' ') return true;
        } catch (CommandSyntaxException e) {
            // not this argument: the caller tries the next node
        }
        reader.setCursor(start);
        return false;
    }

    @Override
    public List<String> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        // With no provider this stub suggests nothing, whereas brigadier then asks the argument
        // type itself.
        return suggestionsProvider == null ? List.of() : suggestionsProvider.getSuggestions(context, builder).join().getList();
    }
}
