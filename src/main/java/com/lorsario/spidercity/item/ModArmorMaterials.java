/*
 * Defines the stats of the four suit materials as enum constants whose constructor arguments map
 * one-to-one onto the ArmorMaterial getters. Durability is a per-slot base times the constant's
 * multiplier, defense is a stored per-slot field, and every material is repaired with spider silk
 * from ModItems.
 */
package com.lorsario.spidercity.item;

import com.lorsario.spidercity.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * 本模组战衣的护甲材质，修复材料均为蛛丝。
 */
public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * Argument order is name, durability multiplier, boots, leggings, chestplate and helmet
     * defense, enchantability, toughness, knockback resistance, then equip sound; swapping two
     * ints silently swaps stats.
     */
    STEALTH("spidercity:stealth", 22, 2, 6, 7, 3, 15, 0.0F, 0.0F, () -> SoundEvents.f_11678_),
    HERO("spidercity:hero", 28, 2, 5, 7, 2, 15, 1.0F, 0.0F, () -> SoundEvents.f_11672_),
    VENOM("spidercity:venom", 34, 3, 6, 8, 3, 12, 2.0F, 0.05F, () -> SoundEvents.f_11679_),
    IRON_SPIDER("spidercity:iron_spider", 40, 3, 6, 9, 4, 12, 4.0F, 0.15F, () -> SoundEvents.f_11679_);

    private final String name;
    private final int durabilityMultiplier;
    private final int bootsDefense;
    private final int leggingsDefense;
    private final int chestplateDefense;
    private final int helmetDefense;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * Held as a supplier, so the sound is only looked up when m_7344_ is called, not while the
     * enum initializes.
     */
    private final Supplier<SoundEvent> equipSound;

    ModArmorMaterials(final String name, final int durabilityMultiplier, final int bootsDefense, final int leggingsDefense,
                      final int chestplateDefense, final int helmetDefense, final int enchantmentValue, final float toughness,
                      final float knockbackResistance, final Supplier<SoundEvent> equipSound) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.bootsDefense = bootsDefense;
        this.leggingsDefense = leggingsDefense;
        this.chestplateDefense = chestplateDefense;
        this.helmetDefense = helmetDefense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.equipSound = equipSound;
    }

    @Override
    public int m_266425_(final ArmorItem.Type type) {
        // The per-slot bases are 13, 15, 16 and 11, so IRON_SPIDER's multiplier of 40 gives a
        // 640-point chestplate and HERO's 28 a 308-point helmet. The switch has no default, so it
        // must name every ArmorItem.Type constant to compile.
        return switch (type) {
            case BOOTS -> 13 * durabilityMultiplier;
            case LEGGINGS -> 15 * durabilityMultiplier;
            case CHESTPLATE -> 16 * durabilityMultiplier;
            case HELMET -> 11 * durabilityMultiplier;
        };
    }

    @Override
    public int m_7366_(final ArmorItem.Type type) {
        return switch (type) {
            case BOOTS -> bootsDefense;
            case LEGGINGS -> leggingsDefense;
            case CHESTPLATE -> chestplateDefense;
            case HELMET -> helmetDefense;
        };
    }

    @Override public int m_6646_() { return enchantmentValue; }
    @Override public SoundEvent m_7344_() { return equipSound.get(); }
    /**
     * Resolved on each call through ModItems.SPIDER_SILK.get() instead of being stored, so the
     * enum keeps no item reference.
     */
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(ModItems.SPIDER_SILK.get()); }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return knockbackResistance; }
}
