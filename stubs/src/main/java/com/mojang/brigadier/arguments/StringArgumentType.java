// Stand-in for Mojang brigadier; not Mojang's code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() { return new StringArgumentType(); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readWord();
        // Brigadier returns the empty word here instead of throwing.
        if (word.isEmpty()) throw new CommandSyntaxException("Expected a word");
        return word;
    }
}
