/*
 * Builds a mesh of four jointed arms and renders it from one root. createLayer defines the parts,
 * the constructor looks up the four base arms by name, and animateStab rewrites their pitch before
 * drawing. The constructor's names must match those given to addArm, and the order of arms must
 * match BASE_PITCH.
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

// Four mechanical spider arms. Each arm is base -> joint -> fore segment -> claw.
public class IronSpiderArmsModel extends Model {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("spidercity", "iron_spider_arms"), "main");

    private final ModelPart root;
    private final ModelPart[] arms;

    public IronSpiderArmsModel(ModelPart root) {
        super(RenderType::m_110458_);
        this.root = root;
        this.arms = new ModelPart[]{
                root.m_171324_("arm_ul"),   // upper-left
                root.m_171324_("arm_ur"),   // upper-right
                root.m_171324_("arm_dl"),   // lower-left
                root.m_171324_("arm_dr"),   // lower-right
        };
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Each left/right pair uses the same values with x and roll negated, so the arms mirror
        // across the body. The lower pair's roll of 2.44 rad is past a quarter turn, while the
        // upper pair's 0.7 is not.
        addArm(root, "arm_ul", -2.5F, 1.0F, 2.0F, -0.7F, -0.75F, 0.45F, 0.55F);
        addArm(root, "arm_ur", 2.5F, 1.0F, 2.0F, 0.7F, -0.75F, 0.45F, 0.55F);
        addArm(root, "arm_dl", -3.0F, 5.0F, 2.0F, -2.44F, -0.70F, 0.7F, 0.6F);
        addArm(root, "arm_dr", 3.0F, 5.0F, 2.0F, 2.44F, -0.70F, 0.7F, 0.6F);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    private static void addArm(PartDefinition parent, String name, float x, float y, float z,
                               float roll, float pitch, float knee, float clawBend) {
        // The base box spans y -11 to 0 from its pivot. Pitch goes in the fourth PartPose slot and
        // roll in the sixth, while knee and clawBend bend the child segments.
        PartDefinition arm = parent.m_171599_(name, CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-1.0F, -11.0F, -1.0F, 2.0F, 11.0F, 2.0F),
                PartPose.m_171423_(x, y, z, pitch, 0.0F, roll));

        arm.m_171599_(name + "_joint", CubeListBuilder.m_171558_()
                        .m_171514_(40, 0)
                        .m_171481_(-1.5F, -12.0F, -1.5F, 3.0F, 3.0F, 3.0F),
                PartPose.f_171404_);

        // The fore segment pivots at y -11, the far end of the base box, and the claw at y -10,
        // the far end of the fore box, so each segment starts where the one before it ends; the
        // joint cube spans y -12 to -9 around the first of these.
        PartDefinition fore = arm.m_171599_(name + "_fore", CubeListBuilder.m_171558_()
                        .m_171514_(0, 14)
                        .m_171481_(-1.0F, -10.0F, -1.0F, 2.0F, 10.0F, 2.0F),
                PartPose.m_171423_(0.0F, -11.0F, 0.0F, knee, 0.0F, 0.0F));

        fore.m_171599_(name + "_claw", CubeListBuilder.m_171558_()
                        .m_171514_(40, 8)
                        .m_171481_(-1.0F, -5.0F, -1.0F, 2.0F, 5.0F, 2.0F),
                PartPose.m_171423_(0.0F, -10.0F, 0.0F, clawBend, 0.0F, 0.0F));
    }

    // resting pitch of each arm, in the same order as arms
    private static final float[] BASE_PITCH = {-0.75F, -0.75F, -0.70F, -0.70F};

    // raises every arm by up to 1.4 rad along a half sine of the swing progress
    public void animateStab(float swing) {
        // For example, swing 0.5 gives sin(π/2) = 1 and raises an upper arm from -0.75 to 0.65.
        // Swing 0 or 1 gives the rest pose, and values outside 0 to 1 push the arms below rest.
        float jab = (float) Math.sin(swing * Math.PI);
        for (int i = 0; i < arms.length; i++) {
            // The values persist until the next call. BASE_PITCH repeats the pitches passed in
            // createLayer, so change both together.
            arms[i].f_104203_ = BASE_PITCH[i] + jab * 1.4F;
        }
    }

    // hides arm_dl and arm_dr of this instance, leaving the upper pair
    public void hideLowerArms() {
        arms[2].f_104207_ = false;
        arms[3].f_104207_ = false;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
