// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> result = new LinkedHashMap<>();
        if (stack.getTag() != null) {
            // The game reads StoredEnchantments for enchanted books and clamps each level to 0 to
            // 255, while this reads only the Enchantments list and keeps levels as stored.
            for (CompoundTag entry : stack.getTag().getList("Enchantments")) {
                Enchantment enchantment = Enchantments.byId(entry.getString("id"));
                if (enchantment != null) result.put(enchantment, entry.m_128451_("lvl"));
            }
        }
        return result;
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return m_44831_(stack).getOrDefault(enchantment, 0);
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((enchantment, level) -> {
            CompoundTag entry = new CompoundTag();
            entry.putString("id", Enchantments.idOf(enchantment).toString());
            entry.m_128405_("lvl", level);
            list.add(entry);
        });
        if (list.isEmpty()) {
            if (stack.getTag() != null) stack.getTag().remove("Enchantments");
        } else {
            stack.m_41784_().put("Enchantments", list);
        }
    }
}
