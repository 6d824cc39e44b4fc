// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public class HolderSet<T> implements Iterable<Holder<T>> {
    private final List<Holder<T>> holders;

    private HolderSet(List<Holder<T>> holders) { this.holders = holders; }

    @SafeVarargs
    public static <T> HolderSet<T> m_205809_(Holder<T>... holders) { return new HolderSet<>(List.of(holders)); }

    public static <T> HolderSet<T> of(List<Holder<T>> holders) { return new HolderSet<>(List.copyOf(holders)); }

    public int size() { return holders.size(); }

    @Override public Iterator<Holder<T>> iterator() { return holders.iterator(); }
}
