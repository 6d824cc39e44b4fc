/*
 * Server-side Forge handlers run a small crime system: a periodic player-tick check may spawn a
 * tagged group of pillager robbers near a player who has villagers around them, and a death
 * handler rewards the player who kills one. The two handlers share state only through persistent
 * NBT data: a flag on each spawned robber, plus reputation and cooldown values on the player.
 * Every tenth reputation point also pays out two of an item.
 */
package com.lorsario.spidercity.event;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "spidercity")
public class CrimeEvents {
    /**
     * These keys are shared by both handlers and stored in persistent data, so renaming one
     * orphans values already saved on players and entities.
     */
    private static final String REP_TAG = "spidercity_reputation";
    private static final String ROBBER_TAG = "spidercity_robber";
    private static final String COOLDOWN_TAG = "spidercity_crime_cd";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in two phases; keeping only END runs the body once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Client-side player instances are skipped, so spawning and messages happen only on the
        // server.
        if (!(event.player instanceof ServerPlayer player)) return;
        ServerLevel level = player.m_284548_();
        // The remaining checks run only when the level time is a multiple of 200, not on every
        // tick.
        if (level.m_46467_() % 200L != 0) return;

        // 冷却
        long cd = player.getPersistentData().m_128454_(COOLDOWN_TAG);
        // The cooldown holds an absolute time, written after a spawn as current time plus 2400, so
        // a direct comparison is enough.
        if (level.m_46467_() < cd) return;

        // 仅夜晚触发
        if (player.m_9236_().m_46461_()) return;

        // 玩家身边村民数
        List<Villager> villagers = level.m_45976_(
                Villager.class, player.m_20191_().m_82400_(40.0));
        // At least three villagers must be inside the player's box inflated by 40.
        if (villagers.size() < 3) return;

        // 概率 20%
        if (level.f_46441_.m_188501_() > 0.20f) return;

        // Two robbers plus a random bonus from the level's random source.
        int count = 2 + level.f_46441_.m_188503_(2);
        for (int i = 0; i < count; i++) {
            Pillager robber = EntityType.f_20513_.m_20615_(level);
            // A failed creation is skipped, but the cooldown and message below still apply even if
            // no robber spawned.
            if (robber == null) continue;

            // Each offset is (r - 0.5) * 16; for r = 0.75 that is +4 blocks. Height is always the
            // player's own Y.
            double ox = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 16;
            double oz = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 16;
            robber.m_7678_(ox, player.m_20186_(), oz, 0.0f, 0.0f);
            // onRobberKilled only counts entities carrying this flag.
            robber.getPersistentData().m_128379_(ROBBER_TAG, true);
            robber.m_6593_(Component.m_237115_("entity.spidercity.robber"));
            level.m_7967_(robber);
        }
        player.getPersistentData().m_128356_(COOLDOWN_TAG, level.m_46467_() + 2400L); // 2 分钟冷却
        player.m_5661_(Component.m_237115_("message.spidercity.crime_started"), false);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12363_, SoundSource.HOSTILE, 1.0f, 1.2f);
    }

    @SubscribeEvent
    public static void onRobberKilled(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();
        if (dead.m_9236_().f_46443_) return;
        if (!dead.getPersistentData().m_128471_(ROBBER_TAG)) return;

        // Only kills whose source entity is a server player are credited.
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            CompoundTag data = player.getPersistentData();
            int rep = data.m_128451_(REP_TAG) + 1;
            data.m_128405_(REP_TAG, rep);

            player.m_5661_(
                    Component.m_237110_("message.spidercity.reputation", rep), true);

            // 每 10 声望发放奖励
            if (rep % 10 == 0) {
                ItemStack reward = new ItemStack(Items.f_42415_, 2);
                // If the insert call reports failure, the same stack goes to the player's drop
                // method.
                if (!player.m_150109_().m_36054_(reward)) {
                    player.m_36176_(reward, false);
                }
                player.m_5661_(
                        Component.m_237110_("message.spidercity.reputation_reward", rep), false);
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }
    }
}
