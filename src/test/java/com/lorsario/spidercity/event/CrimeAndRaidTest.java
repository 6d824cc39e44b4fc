/*
 * Checks the night crime events and the easing of f_19594_ through Host, with the level's random
 * source swapped so that m_188501_ returns the static roll the test chooses. crimeAt puts the game
 * time one tick before the wanted value, ticks once, and returns how many new robbers (named,
 * living pillagers) appeared.
 */
package com.lorsario.spidercity.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import standin.Host;

class CrimeAndRaidTest {
    static float roll;
    final Host h = Host.start();
    final ServerLevel level = h.server.overworld();
    final ServerPlayer p = h.player;

    CrimeAndRaidTest() {
        // The source is seeded with 1 for any other draws; only m_188501_ is overridden.
        level.f_46441_ = new LegacyRandomSource(1) { @Override public float m_188501_() { return roll; } };
    }

    private void villagers(int n, int x) {
        for (int i = 0; i < n; i++) h.command("/summon minecraft:villager " + x + " 65 " + i);
    }

    private List<Pillager> robbers() {
        return level.getEntities().stream().filter(e -> e instanceof Pillager && e.isAlive() && e.getCustomName() != null)
                .map(e -> (Pillager) e).toList();
    }

    private int crimeAt(long time, float r) {
        roll = r;
        int before = robbers().size();
        // Setting time - 1 and ticking once makes the ticked game time land exactly on time.
        level.setGameTime(time - 1);
        h.tick();
        return robbers().size() - before;
    }

    private static String last(List<Component> lines) { return lines.get(lines.size() - 1).getString(); }

    @Test
    void robbersComeAtNightNearThreeVillagersThenCoolDown() {
        villagers(3, 39);
        assertEquals(0, crimeAt(2000, 0), "by day");
        h.command("/time set 13000");
        // 2201 is not a multiple of 200, so no check runs even with a roll of 0.
        assertEquals(0, crimeAt(2201, 0), "off the 200-tick check");
        // A roll of 0.21 fails and 0.19 succeeds, so the chance threshold lies between them.
        assertEquals(0, crimeAt(2400, 0.21f), "roll lost");
        int n = crimeAt(2600, 0.19f);
        assertTrue(n == 2 || n == 3, "robbers: " + n);
        assertEquals("A crime is in progress nearby! Robbers are on the streets.", last(p.messages));
        assertEquals(List.of("minecraft:entity.pillager.celebrate"), level.sounds);
        roll = 0;
        h.tick(2399);
        // The crime at 2600 blocks the checks from 2800 to 4800; 2399 more ticks reach 4999, and
        // the next tick, 5000, comes 2400 ticks after the crime and spawns again.
        assertEquals(n, robbers().size(), "cooldown");
        h.tick();
        assertTrue(robbers().size() > n, "after 2400 ticks");
        Set<Integer> counts = new HashSet<>();
        // Over 16 forced crimes the gang size comes out as both 2 and 3, and never anything else.
        for (int k = 1; k <= 16; k++) counts.add(crimeAt(k * 10000L, 0));
        assertEquals(Set.of(2, 3), counts);
        for (Pillager r : robbers()) {
            assertEquals("Robber", r.getCustomName().getString());
            // Robbers appear within 8 blocks of x 0 and z 0 at y 65, away from the villagers at x
            // 39.
            assertTrue(Math.abs(r.m_20185_()) <= 8 && Math.abs(r.m_20189_()) <= 8 && r.m_20186_() == 65);
        }
    }

    @Test
    void twoVillagersOrOneTooFarAreNoCrowd() {
        h.command("/time set 13000");
        villagers(2, 2);
        // Two villagers nearby plus one at x 41 make no crowd: x 39 counted in the first test, x
        // 41 does not.
        villagers(1, 41);
        assertEquals(0, crimeAt(200, 0));
    }

    @Test
    void robberKillsByThePlayerEarnReputationAndEveryTenthTwoDiamonds() {
        h.command("/time set 13000");
        villagers(3, 2);
        // A crime every 10000 ticks until at least 21 robbers exist: one for the generic kill and
        // twenty for the player.
        for (long t = 10000; robbers().size() < 21; t += 10000) crimeAt(t, 0);
        h.command("/summon minecraft:pillager 3 65 3");
        Pillager plain = (Pillager) level.getEntities().get(level.getEntities().size() - 1);
        plain.m_6469_(level.m_269111_().m_269075_(p), 1000);
        robbers().get(0).m_6469_(level.m_269111_().generic(), 1000);
        assertFalse(plain.isAlive());
        // Neither a plain pillager killed by the player nor a robber killed by generic damage adds
        // reputation.
        assertEquals(List.of(), p.actionBar, "no reputation but for robbers killed by a player");
        for (int i = 1; i <= 20; i++) {
            // Filling all 36 main slots with full diamond stacks before kill 20 forces that reward
            // to drop as an item entity.
            if (i == 20) for (int s = 0; s < 36; s++) p.m_150109_().m_6836_(s, new ItemStack(Items.f_42415_, 64));
            robbers().get(0).m_6469_(level.m_269111_().m_269075_(p), 1000);
            assertEquals("Reputation: " + i, last(p.actionBar));
            if (i == 10) {
                // At reputation 10 the 2 diamonds go into the empty slot 0.
                assertEquals(2, p.m_150109_().m_8020_(0).m_41613_());
                assertEquals("Reputation 10 reached: the city rewards you with diamonds.", last(p.messages));
            }
        }
        assertEquals("Reputation 20 reached: the city rewards you with diamonds.", last(p.messages));
        ItemStack dropped = level.getEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).findFirst().orElseThrow();
        assertEquals(Items.f_42415_, dropped.m_41720_());
        assertEquals(2, dropped.m_41613_());
        assertEquals(2, p.messages.stream().filter(m -> m.getString().startsWith("Reputation")).count());
    }

    @Test
    void badOmenTwoOrMoreDropsToOneNearTenVillagers() {
        villagers(9, 47);
        villagers(1, 50);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 2000, 2, true, false));
        h.tick(40);
        // The nine villagers at x 47 are in range and the one at x 50 is not, so amplifier 2
        // stays.
        assertEquals(2, p.m_21124_(MobEffects.f_19594_).m_19564_(), "nine within 48 blocks");
        villagers(1, 2);
        h.tick(39);
        // Even with a tenth villager nearby, the change waits for the next 40-tick check.
        assertEquals(2, p.m_21124_(MobEffects.f_19594_).m_19564_(), "only every 40 ticks");
        h.tick();
        MobEffectInstance omen = p.m_21124_(MobEffects.f_19594_);
        // The amplifier drops to 0 and the rest is kept: 2000 less the 80 ticks that have passed
        // gives 1920, and both flags carry over.
        assertEquals(List.of(0, 1920, true, false), List.of(omen.m_19564_(), omen.m_19557_(), omen.m_19571_(), omen.m_19572_()));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 500, 1));
        h.tick(40);
        assertEquals(0, p.m_21124_(MobEffects.f_19594_).m_19564_(), "amplifier 1 is bad omen II");
    }
}
