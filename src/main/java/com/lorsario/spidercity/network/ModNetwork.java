/*
 * Registers a channel with two client-to-server action packets that carry no payload, so each
 * decode just builds an empty instance. Each handler queues its work onto the server thread,
 * re-checks the sender's current state there and marks the packet handled straight away.
 * StopGlidePacket writes the glide cooldown that HeroSuitItem reads, and ToggleArmsPacket flips
 * the chest-stack flag that IronSpiderSuitItem.armsDeployed reads.
 */
package com.lorsario.spidercity.network;

import com.lorsario.spidercity.item.HeroSuitItem;
import com.lorsario.spidercity.item.IronSpiderSuitItem;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 客户端发往服务端的动作数据包，服务端处理前会复核玩家状态。
 */
public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance tests require an exact match with "1", so a changed version on one side
     * rejects the other.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("spidercity", "main"), () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /**
     * Ids 0 and 1 are fixed by this order, so both sides must register in the same sequence.
     */
    public static void register() {
        CHANNEL.registerMessage(0, StopGlidePacket.class, StopGlidePacket::encode, StopGlidePacket::decode, StopGlidePacket::handle);
        CHANNEL.registerMessage(1, ToggleArmsPacket.class, ToggleArmsPacket::encode, ToggleArmsPacket::decode, ToggleArmsPacket::handle);
    }

    /** 服务端确认玩家正在滑翔时停止滑翔，并设置 15 tick 的滑翔冷却。 */
    public static class StopGlidePacket {
        public static void encode(final StopGlidePacket msg, final FriendlyByteBuf buf) {}
        public static StopGlidePacket decode(final FriendlyByteBuf buf) { return new StopGlidePacket(); }
        public static void handle(final StopGlidePacket msg, final Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                final ServerPlayer player = ctx.get().getSender();
                if (player != null && player.m_21255_()) {
                    player.m_36321_();
                    // Stored as an absolute tick: stopping at game tick 2000 writes 2015, which
                    // canElytraFly then compares against the current tick.
                    player.getPersistentData().m_128356_(
                            HeroSuitItem.GLIDE_COOLDOWN_TAG,
                            player.m_9236_().m_46467_() + 15L);
                }
            });
            // Marked handled immediately, before the queued work has run.
            ctx.get().setPacketHandled(true);
        }
    }

    /** 穿戴全套钢铁蜘蛛战衣时，每收到一个包就切换一次机械臂展开状态。 */
    public static class ToggleArmsPacket {
        public static void encode(final ToggleArmsPacket msg, final FriendlyByteBuf buf) {}
        public static ToggleArmsPacket decode(final FriendlyByteBuf buf) { return new ToggleArmsPacket(); }
        public static void handle(final ToggleArmsPacket msg, final Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                final ServerPlayer player = ctx.get().getSender();
                // A null sender or an incomplete set drops the packet, so toggling needs all four
                // pieces.
                if (player == null || !IronSpiderSuitItem.hasFullSet(player)) {
                    return;
                }
                final ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
                final CompoundTag tag = chest.m_41784_();
                // The inverted value is both written back and used to pick the message key, so the
                // message reports the state just stored.
                final boolean now = !tag.m_128471_(IronSpiderSuitItem.ARMS_DEPLOYED);
                tag.m_128379_(IronSpiderSuitItem.ARMS_DEPLOYED, now);
                player.m_5661_(Component.m_237115_(now ? "message.spidercity.pincers_on" : "message.spidercity.pincers_off"), false);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
