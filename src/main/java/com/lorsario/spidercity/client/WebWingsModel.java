/*
 * Defines and draws two thin wing panels from one root part. The definition from createLayer is
 * registered and baked in ClientEvents, and the model is drawn by HeroWingsLayer.
 */
package com.lorsario.spidercity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class WebWingsModel extends Model {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("spidercity", "web_wings"), "main");

    /**
     * render draws this root, so both wing children are always drawn together.
     */
    private final ModelPart root;

    public WebWingsModel(ModelPart root) {
        super(RenderType::m_110473_);
        this.root = root;
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // two thin wing panels rolled outward from the back; the left one is mirrored
        root.m_171599_("right_wing", CubeListBuilder.m_171558_()
                        .m_171514_(44, 0)
                        .m_171481_(-10.0F, 0.0F, 0.0F, 10.0F, 14.0F, 0.1F),
                PartPose.m_171423_(-4.0F, 1.0F, 2.0F, 0.0F, 0.0F, -0.45F));
        // Each panel is 10 wide, 14 tall and 0.1 deep. The right one pivots at x -4 and extends
        // toward -x, and this one pivots at x 4 and extends toward +x, so both grow away from the
        // body, with rolls of opposite sign.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_()
                        .m_171514_(44, 20).m_171480_()
                        .m_171481_(0.0F, 0.0F, 0.0F, 10.0F, 14.0F, 0.1F),
                PartPose.m_171423_(4.0F, 1.0F, 2.0F, 0.0F, 0.0F, 0.45F));
        // The 128 by 64 texture sheet holds the right panel at offset 44,0 and the left one at
        // 44,20.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
