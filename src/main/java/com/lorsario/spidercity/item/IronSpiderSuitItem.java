/*
 * Adds a state check and a texture swap to the iron spider armor. Full-set detection gates
 * armsDeployed, whose flag lives in the chest stack's tag and is flipped by ModNetwork's
 * ToggleArmsPacket. The rage texture instead follows INSTAKILL_TAG in the wearer's persistent
 * data, so every iron spider piece being worn switches together.
 */
package com.lorsario.spidercity.item;

import com.lorsario.spidercity.registry.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * 钢铁蜘蛛战衣。
 */
public class IronSpiderSuitItem extends ArmorItem {
    /**
     * Kept on the chest stack, so the state moves with that item rather than with the wearer.
     */
    public static final String ARMS_DEPLOYED = "IronArmsDeployed";
    public static final String INSTAKILL_TAG = "spidercity_instakill";

    public IronSpiderSuitItem(final ArmorMaterial material, final Type type, final Properties properties) {
        super(material, type, properties);
    }


    public static boolean hasFullSet(final LivingEntity entity) {
        return entity.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.IRON_SPIDER_HELMET.get())
                && entity.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.IRON_SPIDER_SUIT.get())
                && entity.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.IRON_SPIDER_LEGGINGS.get())
                && entity.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.IRON_SPIDER_BOOTS.get());
    }

    public static boolean armsDeployed(final LivingEntity entity) {
        // Without the full set the answer is false even if the chest stack still holds true, so
        // removing one piece retracts the arms without clearing the flag.
        if (!hasFullSet(entity)) {
            return false;
        }
        final ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
        return chest.m_41784_().m_128471_(ARMS_DEPLOYED);
    }

    @Nullable
    @Override
    public String getArmorTexture(final ItemStack stack, final Entity entity, final EquipmentSlot slot, final String type) {
        if (entity != null && entity.getPersistentData().m_128471_(INSTAKILL_TAG)) {
            // Leggings use the second layer and every other slot gets the rage first layer, so
            // CHEST yields iron_spider_layer_1_rage.png.
            String layer = (slot == EquipmentSlot.LEGS) ? "layer_2" : "layer_1_rage";
            return "spidercity:textures/models/armor/iron_spider_" + layer + ".png";
        }
        // Null keeps the material's default texture when there is no entity or it is not raging.
        return null;
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.spidercity.iron_spider_suit"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
