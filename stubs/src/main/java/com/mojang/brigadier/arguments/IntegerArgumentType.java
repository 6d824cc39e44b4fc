// Stand-in for Mojang brigadier; not Mojang's code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;

    private IntegerArgumentType(int minimum) { this.minimum = minimum; }

    public static IntegerArgumentType integer(int minimum) { return new IntegerArgumentType(minimum); }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        // Reads up to a space, whereas brigadier's readInt stops at the first non-number
        // character.
        String word = reader.readWord();
        try {
            int value = Integer.parseInt(word);
            if (value < minimum) throw new CommandSyntaxException("Integer must not be less than " + minimum + ", found " + value);
            return value;
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected integer, found '" + word + "'");
        }
    }
}
