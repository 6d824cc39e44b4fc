/*
 * Marks a venom suit stack as bonded once the SymbiosisTime integer in its tag reaches BOND_TICKS.
 * The extra tooltip line and the enchantment glint both read that same threshold, and this class
 * only reads the counter, never advances it.
 */
package com.lorsario.spidercity.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * 毒液战衣。
 *
 * <p>共生时间记录在物品的 NBT 中；达到绑定时长后，tooltip 显示已绑定，物品带附魔光效。</p>
 */
public class VenomSuitItem extends ArmorItem {
    public static final String SYMBIOSIS_TIME = "SymbiosisTime";
    public static final int BOND_TICKS = 4800; // 4 min

    public VenomSuitItem(final ArmorMaterial material, final Type type, final Properties properties) {
        super(material, type, properties);
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.spidercity.venom_suit"));
        // A count of 4799 shows only the base line, while 4800 or more adds the bonded line.
        if (stack.m_41784_().m_128451_(SYMBIOSIS_TIME) >= BOND_TICKS) {
            tooltip.add(Component.m_237115_("tooltip.spidercity.venom_suit.bonded"));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public boolean m_5812_(final ItemStack stack) {
        // Same test as the tooltip, so glint and text always agree.
        return stack.m_41784_().m_128451_(SYMBIOSIS_TIME) >= BOND_TICKS;
    }
}
