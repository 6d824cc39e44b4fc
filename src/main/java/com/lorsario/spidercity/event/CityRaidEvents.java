/*
 * Every 40 ticks, on the server only, a player whose omen effect has amplifier 1 or higher is
 * checked for villagers within 48 blocks. With ten or more nearby, the effect is swapped for an
 * amplifier-0 copy that keeps the old duration and both display flags.
 */
package com.lorsario.spidercity.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** 玩家身处村民众多（48格内≥10个）的城市时，把二级及以上的不祥之兆降为一级，
 *  保留原有的剩余时间与显示设置。 */
@Mod.EventBusSubscriber(modid = "spidercity")
public class CityRaidEvents {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.f_19797_ % 40 != 0) return; // 每2秒算一次
        MobEffectInstance omen = player.m_21124_(MobEffects.f_19594_);
        // Amplifier 0 is level one, so an effect already at level one stops here and is not
        // replaced on every cycle.
        if (omen == null || omen.m_19564_() < 1) return;
        int villagers = player.m_284548_().m_45976_(Villager.class,
                player.m_20191_().m_82400_(48.0)).size();
        if (villagers < 10) return;
        // The old instance is removed first so the lower amplifier replaces it rather than being
        // merged into the stronger one.
        player.m_21195_(MobEffects.f_19594_);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19594_, omen.m_19557_(), 0,
                omen.m_19571_(), omen.m_19572_()));
    }
}
