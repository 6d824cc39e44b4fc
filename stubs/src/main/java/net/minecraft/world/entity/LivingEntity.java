// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean fallFlying;
    private int fallFlyTicks;
    private int swingTime;
    private boolean swinging;
    private float attackAnim, oAttackAnim;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        addAttribute(Attributes.f_22276_, type.getMaxHealth());
        health = type.getMaxHealth();
    }

    protected void addAttribute(Attribute attribute, double base) { attributes.put(attribute, new AttributeInstance(attribute, base)); }

    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public float m_21223_() { return health; }
    public void setHealth(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).getValue(); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance current = effects.get(effect.getEffect());
        if (current == null) {
            effects.put(effect.getEffect(), effect.copy());
            return true;
        }
        return current.update(effect);
    }

    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    @Override public boolean m_20145_() { return hasEffect(MobEffects.f_19609_); }

    public boolean m_21255_() { return fallFlying; }
    public void setFallFlying(boolean flying) { fallFlying = flying; }
    public int m_21256_() { return fallFlyTicks; }
    public void setFallFlyTicks(int ticks) { fallFlyTicks = ticks; }

    /** Starts an arm swing, as an attack or use does. */
    public void swing(InteractionHand hand) {
        if (!swinging || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
        }
    }

    public float m_21324_(float partialTick) { return oAttackAnim + (attackAnim - oAttackAnim) * partialTick; }

    /** Copies the swing state, as the game sends it to the client that draws it. */
    public void copySwing(LivingEntity from) {
        swingTime = from.swingTime;
        swinging = from.swinging;
        attackAnim = from.attackAnim;
        oAttackAnim = from.oAttackAnim;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Takes the whole amount with no armour, resistance or invulnerability ticks, unlike the
        // game.
        if (m_9236_().f_46443_ || !isAlive() || health <= 0) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        setHealth(health - event.getAmount());
        // Removed at once on death, unlike the game, which keeps the body for a death animation
        // first.
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) discard();
        return true;
    }

    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    /**
     * A glide only lowers gravity here, unlike the game, which steers it along the look direction.
     */
    @Override protected double gravity() { return fallFlying ? 0.01 : 0.08; }

    @Override
    protected void land(float distance) {
        LivingFallEvent event = new LivingFallEvent(this, distance, 1.0F);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        float boost = jump == null ? 0 : jump.m_19564_() + 1;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F - boost) * event.getDamageMultiplier());
        if (damage > 0) m_6469_(m_9236_().m_269111_().fall(), damage);
    }

    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
            if (!effect.tick()) effects.remove(effect.getEffect());
        }
        if (health > m_21233_()) health = m_21233_();
        oAttackAnim = attackAnim;
        // A swing lasts a fixed 6 ticks here, unlike the game, where haste and mining fatigue
        // change its length.
        if (swinging && ++swingTime >= 6) {
            swingTime = 0;
            swinging = false;
        }
        attackAnim = swinging ? swingTime / 6.0F : 0;
        updateFallFlying();
    }

    /** A glide goes on only in the air while the chest item lets it. */
    private void updateFallFlying() {
        if (!fallFlying) {
            fallFlyTicks = 0;
            return;
        }
        ItemStack chest = m_6844_(EquipmentSlot.CHEST);
        // Unlike the game, riding or levitation does not end the glide here.
        fallFlying = !m_20096_() && chest.m_41720_().canElytraFly(chest, this)
                && chest.m_41720_().elytraFlightTick(chest, this, fallFlyTicks + 1);
        fallFlyTicks = fallFlying ? fallFlyTicks + 1 : 0;
        if (fallFlying && m_20184_().f_82480_ > -0.5) f_19789_ = 1.0F;
    }
}
