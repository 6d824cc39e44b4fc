// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/** The single-player client: its player mirrors the server's, it ticks after the server and draws frames. */
public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final Map<String, PlayerRenderer> playerRenderers = new LinkedHashMap<>();
    private MinecraftServer server;
    private ServerPlayer serverPlayer;
    private boolean wasJumping;
    /** Which player renderer draws this client's player. */
    public String skin = "default";

    public static Minecraft m_91087_() { return instance; }

    /** Starts the client, letting the mods register key mappings, layer definitions and render layers. */
    public static Minecraft start(IEventBus modBus) {
        instance = new Minecraft();
        modBus.post(new RegisterKeyMappingsEvent(instance.f_91066_.keyMappings));
        instance.entityModels.register(ModelLayers.f_171162_, LayerDefinition.m_171565_(PlayerModel.createMesh(false), 64, 64));
        instance.entityModels.register(ModelLayers.f_171166_, LayerDefinition.m_171565_(PlayerModel.createMesh(true), 64, 64));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(instance.entityModels));
        instance.playerRenderers.put("default", new PlayerRenderer(instance.entityModels, false));
        instance.playerRenderers.put("slim", new PlayerRenderer(instance.entityModels, true));
        modBus.post(new EntityRenderersEvent.AddLayers(instance.playerRenderers, instance.entityModels));
        return instance;
    }

    public EntityModelSet m_167973_() { return entityModels; }
    public Map<String, PlayerRenderer> getPlayerRenderers() { return playerRenderers; }
    public MinecraftServer getServer() { return server; }
    public ServerPlayer getServerPlayer() { return serverPlayer; }

    /** Joins the server as its player: a client level and a local player that mirrors it. */
    public void join(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        serverPlayer = player;
        f_91074_ = new LocalPlayer(new Level(true, 0L), player.m_36316_());
        sync();
    }

    /** What the server sends its player's client each tick: time, position, motion, equipment, glide, effects, swing. */
    private void sync() {
        LocalPlayer local = f_91074_;
        local.m_9236_().setGameTime(serverPlayer.m_9236_().m_46467_());
        local.m_9236_().setDayTime(serverPlayer.m_9236_().m_46468_());
        local.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.getXRot());
        local.m_20256_(serverPlayer.m_20184_());
        local.setOnGround(serverPlayer.m_20096_());
        local.setShiftKeyDown(serverPlayer.m_6144_());
        local.setFallFlying(serverPlayer.m_21255_());
        local.setFallFlyTicks(serverPlayer.m_21256_());
        local.f_19797_ = serverPlayer.f_19797_;
        for (EquipmentSlot slot : EquipmentSlot.values()) local.setItemSlot(slot, serverPlayer.m_6844_(slot).m_41777_());
        for (MobEffectInstance effect : local.getActiveEffects().toArray(new MobEffectInstance[0])) local.m_21195_(effect.getEffect());
        for (MobEffectInstance effect : serverPlayer.getActiveEffects()) local.m_7292_(effect);
        local.copySwing(serverPlayer);
    }

    /** One client tick: the server's state arrives, then the tick events; a fresh jump in the air asks to glide. */
    public void tick() {
        sync();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        boolean jumping = f_91066_.f_92089_.m_90857_();
        if (jumping && !wasJumping && !f_91074_.m_20096_() && !f_91074_.m_21255_() && f_91074_.tryToStartFallFlying()) {
            server.execute(serverPlayer::tryToStartFallFlying);
        }
        wasJumping = jumping;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Draws one frame: this player through its renderer in third person, or the hands in first person. */
    public MultiBufferSource.BufferSource renderFrame(float partialTick) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack poseStack = new PoseStack();
        int light = 0xF000F0;
        if (f_91066_.m_92176_().m_90612_()) {
            for (InteractionHand hand : InteractionHand.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, poseStack, buffers, light, partialTick));
            }
        } else {
            playerRenderers.get(skin).render(f_91074_, partialTick, poseStack, buffers, light);
        }
        if (poseStack.depth() != 1) throw new IllegalStateException("Pose stack not emptied after the frame");
        return buffers;
    }
}
