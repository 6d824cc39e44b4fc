// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named values; numbers, strings, int arrays, compounds and lists, as the game's NBT holds them. */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128350_(String key, float value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void putString(String key, String value) { values.put(key, value); }
    /**
     * The array is copied here, while Minecraft's int array tag keeps the caller's array, so later
     * writes by the caller show in the tag.
     */
    public void putIntArray(String key, int[] value) { values.put(key, value.clone()); }
    public void put(String key, CompoundTag value) { values.put(key, value); }
    public void put(String key, ListTag value) { values.put(key, value); }

    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    /**
     * A copy is returned here, while Minecraft returns the tag's own array, so writes to the
     * result change the stored value.
     */
    public int[] getIntArray(String key) { return values.get(key) instanceof int[] a ? a.clone() : new int[0]; }
    public ListTag getList(String key) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }

    public boolean contains(String key) { return values.containsKey(key); }
    public void remove(String key) { values.remove(key); }
    public boolean isEmpty() { return values.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, copyOf(v)));
        return copy;
    }

    static Object copyOf(Object value) {
        if (value instanceof CompoundTag c) return c.copy();
        if (value instanceof ListTag l) return l.copy();
        if (value instanceof int[] a) return a.clone();
        return value;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CompoundTag other) || !other.values.keySet().equals(values.keySet())) return false;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue(), w = other.values.get(e.getKey());
            if (v instanceof int[] a ? !(w instanceof int[] b && java.util.Arrays.equals(a, b)) : !v.equals(w)) return false;
        }
        return true;
    }
    @Override public int hashCode() { return values.keySet().hashCode(); }
    @Override public String toString() { return values.toString(); }
}
