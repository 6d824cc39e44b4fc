// Stand-in for Mojang brigadier; not Mojang's code.
package com.mojang.brigadier.builder;

import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }

    @Override
    public boolean parse(StringReader reader, CommandContext<S> context) {
        int start = reader.getCursor();
        if (reader.readWord().equals(literal)) return true;
        reader.setCursor(start);
        return false;
    }

    @Override
    public List<String> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Matches case-sensitively, whereas brigadier lowercases both the literal and the typed
        // text before comparing.
        return literal.startsWith(builder.getRemaining()) ? List.of(literal) : List.of();
    }
}
