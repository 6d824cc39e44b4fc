/*
 * Swaps the stealth armor for a blank texture while its wearer is invisible, so the suit
 * disappears along with the body; otherwise the default material texture is used, and the tooltip
 * gains one translated line.
 */
package com.lorsario.spidercity.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * 隐形战衣。
 *
 * <p>穿戴者隐身时，护甲使用空白纹理，不会被渲染出来。</p>
 */
public class StealthSuitItem extends ArmorItem {
    /**
     * One path for every slot, since getArmorTexture never looks at the slot.
     */
    private static final String BLANK_TEXTURE = "spidercity:textures/models/armor/blank.png";

    public StealthSuitItem(final ArmorMaterial material, final Type type, final Properties properties) {
        super(material, type, properties);
    }

    /**
     * A null entity falls through to the default texture, as does any visible wearer.
     */
    @Nullable
    @Override
    public String getArmorTexture(final ItemStack stack, final Entity entity, final EquipmentSlot slot, final String type) {
        // 隐身时返回空白纹理，否则使用材质默认纹理。
        if (entity != null && entity.m_20145_()) {
            return BLANK_TEXTURE;
        }
        return null;
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        // The suit's own line comes first, then the superclass's lines.
        tooltip.add(Component.m_237115_("tooltip.spidercity.stealth_suit"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
