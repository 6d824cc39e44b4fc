/*
 * Lets the hero chestplate glide like an elytra, but only for an airborne player out of water and
 * lava who wears all four hero pieces and whose cooldown tick has arrived. The cooldown is an
 * absolute level tick that ModNetwork's StopGlidePacket stores under GLIDE_COOLDOWN_TAG in the
 * entity's persistent data, so both classes depend on that key and on the same tick clock.
 */
package com.lorsario.spidercity.item;

import com.lorsario.spidercity.registry.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * 英雄战甲。
 *
 * <p>穿戴全套时，胸甲可像鞘翅一样滑翔；着地、在水中、在岩浆中或滑翔冷却未结束时不能滑翔。</p>
 */
public class HeroSuitItem extends ArmorItem {
    public static final String GLIDE_COOLDOWN_TAG = "spidercity_glide_cooldown";

    public HeroSuitItem(final ArmorMaterial material, final Type type, final Properties properties) {
        super(material, type, properties);
    }

    /**
     * Any missing or different item in one of the four slots makes this false.
     */
    public static boolean hasFullSet(final LivingEntity entity) {
        return entity.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.HERO_HELMET.get())
                && entity.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.HERO_SUIT.get())
                && entity.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.HERO_LEGGINGS.get())
                && entity.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.HERO_BOOTS.get());
    }

    /**
     * The cheap checks come first, so hasFullSet's four slot reads run last. Example: stopping a
     * glide at tick 1000 stores 1015, so gliding is refused until tick 1015, when the <= test
     * passes.
     */
    @Override
    public boolean canElytraFly(final ItemStack stack, final LivingEntity entity) {
        // 仅胸甲、仅玩家，且冷却时间戳已过期。
        return m_266204_() == ArmorItem.Type.CHESTPLATE
                && entity instanceof Player
                && !entity.m_20096_()
                && !entity.m_20069_()
                && !entity.m_20077_()
                && entity.getPersistentData().m_128454_(GLIDE_COOLDOWN_TAG) <= entity.m_9236_().m_46467_()
                && hasFullSet(entity);
    }

    /**
     * Returning true keeps the flight going without touching the stack.
     */
    @Override
    public boolean elytraFlightTick(final ItemStack stack, final LivingEntity entity, final int flightTicks) {
        // 滑翔不消耗耐久。
        return true;
    }

    @Override
    public void m_7373_(final ItemStack stack, @Nullable final Level level, final List<Component> tooltip, final TooltipFlag flag) {
        // The suit's own line goes ahead of whatever the superclass appends.
        tooltip.add(Component.m_237115_("tooltip.spidercity.hero_suit"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
