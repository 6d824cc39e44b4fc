/*
 * Checks each full suit's server-side effects through Host. wear puts the four pieces on with
 * /item commands, mob spawns a living entity at y 65, amp reads an effect's amplifier or -1, hit
 * deals damage from a source built on the player, and pressR holds the arms key for two ticks. The
 * tests then change time, health, position and equipment, and read effects, health, tags,
 * messages, particles and rendered cubes.
 */
package com.lorsario.spidercity.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.lorsario.spidercity.item.HeroSuitItem;
import com.lorsario.spidercity.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import standin.Host;

class SuitEventsTest {
    private static final String ARMOR = "spidercity:textures/models/armor/";
    private static final EquipmentSlot[] SLOTS = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
    private final Host h = Host.start();
    private final ServerPlayer p = h.player;
    private final ServerLevel level = h.server.overworld();

    private void wear(String set) {
        for (String piece : new String[] { "head helmet", "chest suit", "legs leggings", "feet boots" }) {
            String[] s = piece.split(" ");
            h.command("/item replace entity @s armor." + s[0] + " with spidercity:" + set + "_" + s[1]);
        }
    }

    private LivingEntity mob(EntityType<? extends LivingEntity> type, double x, double z) {
        LivingEntity e = type.m_20615_(level);
        e.m_7678_(x, 65, z, 0, 0);
        level.m_7967_(e);
        return e;
    }

    private static int amp(LivingEntity e, MobEffect effect) {
        MobEffectInstance i = e.m_21124_(effect);
        // -1 means the effect is absent, so it can't be mistaken for amplifier 0.
        return i == null ? -1 : i.m_19564_();
    }

    private void hit(LivingEntity target, float amount) { target.m_6469_(level.m_269111_().m_269075_(p), amount); }

    private long said(String text) { return p.messages.stream().map(Component::getString).filter(text::equals).count(); }

    private void pressR() {
        KeyMapping r = h.client.f_91066_.key("key.spidercity.toggle_arms");
        // The key is held for two ticks and then released.
        r.setDown(true);
        h.tick(2);
        r.setDown(false);
    }

    @Test
    void stealthSeesInTheDarkHidesWhileSneakingAndStabsInTheBack() {
        wear("stealth");
        h.client.f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        LivingEntity back = mob(EntityType.f_20501_, 0, 3), front = mob(EntityType.f_20501_, 0, -3);
        h.tick(1);
        // After one tick in the set, f_19611_ is at amplifier 0 and f_19609_ is absent until the
        // player sneaks.
        assertEquals(0, amp(p, MobEffects.f_19611_));
        assertEquals(-1, amp(p, MobEffects.f_19609_));
        assertFalse(h.client.renderFrame(0).cubes(ARMOR + "stealth_layer_1.png").isEmpty());
        hit(back, 4);
        // A hit while not sneaking does the full 4 damage, taking 20 to 16.
        assertEquals(16, back.m_21223_());

        p.setShiftKeyDown(true);
        h.tick(1);
        assertEquals(0, amp(p, MobEffects.f_19609_));
        var frame = h.client.renderFrame(0);
        // While sneaking, the stealth armor texture is swapped for blank.png.
        assertTrue(frame.cubes(ARMOR + "stealth_layer_1.png").isEmpty());
        assertFalse(frame.cubes(ARMOR + "blank.png").isEmpty());
        hit(back, 4);
        hit(front, 4);
        // Sneaking doubles the hit on the mob at z 3, taking 16 to 8, while the mob at z -3 takes
        // the normal 4.
        assertEquals(8, back.m_21223_());
        assertEquals(16, front.m_21223_());
    }

    @Test
    void heroGlidesOnlyInOpenAirWithTheWholeSetAndSprintBoostsOnceASecond() {
        wear("hero");
        h.tick(1);
        assertEquals(0, amp(p, MobEffects.f_19596_));
        assertEquals(0, amp(p, MobEffects.f_19603_));
        // On the ground the glide does not start, even with the full set.
        assertFalse(p.tryToStartFallFlying());

        p.setPos(0.5, 200, 0.5);
        h.tick(1);
        BlockPos feet = p.m_20183_();
        for (var liquid : List.of(Blocks.WATER, Blocks.LAVA)) {
            level.m_7731_(feet, liquid.m_49966_(), 2);
            // Water or lava at the feet blocks the start.
            assertFalse(p.tryToStartFallFlying());
        }
        level.m_7731_(feet, Blocks.f_50016_.m_49966_(), 2);
        p.getPersistentData().m_128356_(HeroSuitItem.GLIDE_COOLDOWN_TAG, level.m_46467_() + 1);
        // The cooldown tag holds an absolute game time; a start is refused while the game time is
        // below it, which here lasts one tick.
        assertFalse(p.tryToStartFallFlying());
        h.tick(1);
        ItemStack helmet = p.m_6844_(EquipmentSlot.HEAD);
        p.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
        // Taking off only the helmet also blocks the start.
        assertFalse(p.tryToStartFallFlying());
        p.setItemSlot(EquipmentSlot.HEAD, helmet);
        assertTrue(p.tryToStartFallFlying());
        h.tick(10);
        assertTrue(p.m_21255_());

        p.setSprinting(true);
        h.tick(1);
        // Sprinting while gliding boosts at once: the f_82481_ component of m_20184_ passes 1.1 on
        // the first tick.
        assertTrue(p.m_20184_().f_82481_ > 1.1);
        h.tick(19);
        assertEquals(1, level.particles.stream().filter(b -> b.type() == ParticleTypes.f_123797_).count());
        h.tick(1);
        // Each boost leaves one f_123797_ burst, and the second burst comes 20 ticks after the
        // first.
        assertEquals(2, level.particles.stream().filter(b -> b.type() == ParticleTypes.f_123797_).count());
    }

    @Test
    void ironSpiderHealthArmsWebAndInstantKill() {
        var reach = p.m_21051_(ForgeMod.ENTITY_REACH.get());
        wear("iron_spider");
        h.tick(1);
        // The full iron spider set raises m_21233_ to 26; without the helmet it falls back to 20.
        assertEquals(26, p.m_21233_());
        assertEquals(1, amp(p, MobEffects.f_19596_));
        p.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
        h.tick(1);
        assertEquals(20, p.m_21233_());
        wear("iron_spider");

        pressR();
        // Deploying the arms sets the reach attribute to 6, and retracting them brings it back to
        // 3.
        assertEquals(6, reach.getValue());
        assertEquals(2, amp(p, MobEffects.f_19600_));
        h.tick(40);
        assertEquals(0, amp(p, MobEffects.f_19596_));

        LivingEntity near = mob(EntityType.f_20501_, 5, 0), far = mob(EntityType.f_20501_, 10, 0);
        p.setShiftKeyDown(true);
        h.tick(1);
        // The web hits the mob 5 blocks away for 8 damage and amplifier 9 of three effects, but
        // misses the one 10 blocks away.
        assertEquals(12, near.m_21223_());
        assertEquals(20, far.m_21223_());
        for (MobEffect e : List.of(MobEffects.f_19597_, MobEffects.f_19613_, MobEffects.f_19599_)) assertEquals(9, amp(near, e));
        assertEquals(1, said("Electric web fired!"));
        h.tick(99);
        assertEquals(12, near.m_21223_());
        assertEquals(5, said("Electric web is recharging."));
        h.tick(1);
        assertEquals(4, near.m_21223_());
        p.setShiftKeyDown(false);
        pressR();
        assertEquals(3, reach.getValue());

        LivingEntity monster = mob(EntityType.f_20501_, 4, 0), villager = mob(EntityType.f_20492_, 3, 0);
        p.setHealth(5);
        // At 5 health the mode engages by itself, deploys the arms and switches the chest to the
        // rage texture.
        h.tick(1);
        ItemStack chest = p.m_6844_(EquipmentSlot.CHEST);
        assertEquals(1, said("Instant-Kill Mode engaged!"));
        assertTrue(p.getPersistentData().m_128471_("spidercity_instakill"));
        assertTrue(chest.m_41784_().m_128471_("IronArmsDeployed"));
        assertEquals(ARMOR + "iron_spider_layer_1_rage.png", chest.m_41720_().getArmorTexture(chest, p, EquipmentSlot.CHEST, null));
        h.tick(10);
        assertFalse(monster.isAlive());
        // Within 10 ticks the nearby monster dies, while the villager 3 blocks away is spared.
        assertTrue(villager.isAlive());

        p.setHealth(6);
        h.tick(1);
        // Raising health to 6 ends the mode.
        assertFalse(p.getPersistentData().m_128471_("spidercity_instakill"));
        p.setHealth(5);
        h.tick(1799);
        assertFalse(p.getPersistentData().m_128471_("spidercity_instakill"));
        // Back at 5 health the mode stays off for 1799 ticks and engages again on the 1800th tick
        // after the one at health 6.
        h.tick(1);
        assertEquals(2, said("Instant-Kill Mode engaged!"));
        // The arms are out; changing straight to another suit takes the reach back.
        wear("stealth");
        h.tick(1);
        assertEquals(3, reach.getValue());
    }

    @Test
    void venomSmashesWithersBondsAndLetsGoToFireOrABell() {
        wear("venom");
        LivingEntity close = mob(EntityType.f_20501_, 3, 0), away = mob(EntityType.f_20501_, 6.5, 0);
        // After 20 ticks the venom set gives the player three effects and gives f_19615_ to the
        // mob at 3 but not to the one at 6.5.
        h.tick(20);
        assertEquals(1, amp(p, MobEffects.f_19600_));
        assertEquals(0, amp(p, MobEffects.f_19596_));
        assertEquals(1, amp(p, MobEffects.f_19603_));
        assertEquals(0, amp(close, MobEffects.f_19615_));
        assertEquals(-1, amp(away, MobEffects.f_19615_));

        p.setPos(0, 90, 0);
        // Landing from y 90 costs the player no health; the smash brings the close mob to 3 and
        // pushes it past x 3, while the mob at 6.5 is untouched.
        do h.tick(1); while (!p.m_20096_());
        assertEquals(20, p.m_21223_());
        assertEquals(3, close.m_21223_());
        assertTrue(close.m_20185_() > 3);
        assertEquals(20, away.m_21223_());

        ItemStack chest = p.m_6844_(EquipmentSlot.CHEST);
        // Ticks to one short of SymbiosisTime 4800, counting whatever the chest tag already holds.
        h.tick(4799 - chest.m_41784_().m_128451_("SymbiosisTime"));
        assertFalse(chest.hasFoil());
        h.tick(1);
        // At 4800 every piece gets level 1 of f_44975_, the chest glows, and its tooltip has a
        // line that starts with Bonded.
        for (EquipmentSlot s : SLOTS) assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44975_, p.m_6844_(s)));
        assertEquals(1, said("The symbiote has bonded with you."));
        assertTrue(chest.hasFoil());
        assertTrue(chest.getTooltipLines(null, TooltipFlag.NORMAL).stream().anyMatch(c -> c.getString().startsWith("Bonded")));
        h.tick(1199);
        assertEquals(-1, amp(p, MobEffects.f_19612_));
        h.tick(1);
        // f_19612_ appears 1200 ticks after the bond.
        assertEquals(0, amp(p, MobEffects.f_19612_));

        p.setRemainingFireTicks(100);
        h.tick(79);
        assertEquals(0, said("The symbiote lets go of you."));
        // With 100 fire ticks nothing happens for 79 ticks; on the 80th the symbiote lets go,
        // which strips the enchantments, resets SymbiosisTime to 0 and leaves f_19613_ on the
        // player.
        h.tick(1);
        for (EquipmentSlot s : SLOTS) assertEquals(0, EnchantmentHelper.m_44843_(Enchantments.f_44975_, p.m_6844_(s)));
        assertEquals(0, chest.m_41784_().m_128451_("SymbiosisTime"));
        assertEquals(0, amp(p, MobEffects.f_19613_));
        assertEquals(1, said("The symbiote lets go of you."));

        h.tick(4800);
        p.useItem(InteractionHand.MAIN_HAND);
        assertTrue(chest.hasFoil());
        h.command("/item replace entity @s weapon.mainhand with minecraft:bell");
        p.useItem(InteractionHand.MAIN_HAND);
        // After another 4800 ticks the bond is back, and using an empty main hand keeps it, but
        // using a bell ends it.
        assertEquals(0, EnchantmentHelper.m_44843_(Enchantments.f_44975_, chest));
        assertEquals(2, said("The symbiote lets go of you."));
    }
}
