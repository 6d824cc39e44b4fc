/*
 * Draws the iron spider arms on a player only while IronSpiderSuitItem.armsDeployed is true. Each
 * frame the arm model is placed relative to the parent model's f_102810_ part and its stab follows
 * the player's attack swing.
 */
package com.lorsario.spidercity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsario.spidercity.item.IronSpiderSuitItem;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class IronSpiderArmsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("spidercity", "textures/entity/iron_spider_arms.png");

    /**
     * There is one instance per renderer, baked in ClientEvents from IronSpiderArmsModel.LAYER_LOCATION.
     */
    private final IronSpiderArmsModel model;

    public IronSpiderArmsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
                               IronSpiderArmsModel model) {
        super(parent);
        this.model = model;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        if (!IronSpiderSuitItem.armsDeployed(player)) return;

        poseStack.m_85836_();
        // follow the body part's pose
        this.m_117386_().f_102810_.m_104299_(poseStack);
        model.animateStab(player.m_21324_(partialTick));
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
