// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.network.chat;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;

/** A literal text (args == null) or a translation key with its arguments. */
public class MutableComponent implements Component {
    /** Translations of the loaded lang files (assets/<ns>/lang/en_us.json); a missing key shows as itself. */
    public static final Map<String, String> LANGUAGE = new java.util.HashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");

    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** Colour and style show only on screen, not in the plain text this stand-in prints. */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }

    @Override
    public String getString() {
        if (args == null) return text;
        Matcher m = ARG.matcher(LANGUAGE.getOrDefault(text, text));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        return m.appendTail(out).toString();
    }

    @Override public String toString() { return getString(); }
}
