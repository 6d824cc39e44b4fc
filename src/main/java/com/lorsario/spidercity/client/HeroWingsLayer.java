/*
 * Draws the web wings on a player only while m_21255_ is true and the chest slot holds HERO_SUIT;
 * unlike HeroPlayerModel, it does not need the full set. Each frame the wing model is placed
 * relative to the parent model's f_102810_ part, so it follows that part's pose.
 */
package com.lorsario.spidercity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsario.spidercity.registry.ModItems;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class HeroWingsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private static final ResourceLocation WEB_WINGS =
            new ResourceLocation("spidercity", "textures/entity/web_wings.png");

    /**
     * There is one instance per renderer, baked in ClientEvents from WebWingsModel.LAYER_LOCATION.
     */
    private final WebWingsModel model;

    public HeroWingsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
                          WebWingsModel model) {
        super(parent);
        this.model = model;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
                       float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        // wings only show mid-glide, not while strolling in the chestplate
        if (!player.m_21255_()) return;
        // Both checks return before the push, so the pose stack is pushed only on the path that
        // also pops it.
        if (!player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.HERO_SUIT.get())) return;

        poseStack.m_85836_();
        // follow the body part's pose
        this.m_117386_().f_102810_.m_104299_(poseStack);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(WEB_WINGS));
        // Drawn with colour and alpha all at 1 and the packed light passed in, so the texture
        // shows without a tint.
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
