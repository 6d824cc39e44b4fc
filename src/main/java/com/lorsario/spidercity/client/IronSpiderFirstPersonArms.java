package com.lorsario.spidercity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lorsario.spidercity.item.IronSpiderSuitItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws the Iron Spider suit's mechanical arms in first person while they
 * are deployed, with the lower arms hidden.
 */
@Mod.EventBusSubscriber(modid = "spidercity", value = Dist.CLIENT)
public class IronSpiderFirstPersonArms {
    /**
     * Passed to the cutout render type each frame.
     */
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("spidercity", "textures/entity/iron_spider_arms.png");

    /**
     * Created lazily on the first render.
     */
    private static IronSpiderArmsModel model;

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // The event fires once per hand; returning on the off hand keeps the arms from being drawn
        // twice in one frame.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        // Only drawn in first-person view.
        if (!mc.f_91066_.m_92176_().m_90612_()) return;
        if (!IronSpiderSuitItem.armsDeployed(player)) return;

        // The model is built once from the baked layer and its lower arms are hidden at that
        // point, so the hiding holds for every later frame.
        if (model == null) {
            model = new IronSpiderArmsModel(mc.m_167973_().m_171103_(IronSpiderArmsModel.LAYER_LOCATION));
            model.hideLowerArms();
        }

        PoseStack ps = event.getPoseStack();
        // Every push here is paired with the pop after rendering, so the translate, scale and
        // rotations never leak into the vanilla hand drawing that follows on the same stack.
        ps.m_85836_();
        // Raise slightly and push forward into view space.
        ps.m_85837_(0.0, 0.1, -0.5);
        // Model units are 1/16 blocks.
        ps.m_85841_(1f / 16f, 1f / 16f, 1f / 16f);
        // Rotate the model into the first-person view orientation.
        ps.m_252781_(Axis.f_252529_.m_252977_(200f));
        ps.m_252781_(Axis.f_252436_.m_252977_(180f));

        // Drive the stab animation from the vanilla swing progress.
        float swing = player.m_21324_(event.getPartialTick());
        // Swing progress runs from 0 to 1 across a swing and stays 0 at rest, so the stab pose
        // follows the attack timing.
        model.animateStab(swing);

        VertexConsumer vc = event.getMultiBufferSource()
            .m_6299_(RenderType.m_110458_(TEXTURE));
        model.m_7695_(ps, vc, event.getPackedLight(), OverlayTexture.f_118083_,
            1f, 1f, 1f, 1f);
        ps.m_85849_();
    }
}
