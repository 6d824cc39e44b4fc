// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    public final ModelPart f_103374_;
    public final ModelPart f_103375_;

    public PlayerModel(ModelPart root, boolean slim) {
        super(RenderType::m_110473_);
        head = root.m_171324_("head");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
        f_103374_ = root.m_171324_("left_sleeve");
        f_103375_ = root.m_171324_("right_sleeve");
    }

    /** The player's parts; slim arms are three pixels wide instead of four. */
    public static MeshDefinition createMesh(boolean slim) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        float arm = slim ? 3 : 4;
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171481_(-4, -8, -4, 8, 8, 8), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171481_(-4, 0, -2, 8, 12, 4), PartPose.f_171404_);
        // Sleeves get exactly their arm's box, where the game grows each sleeve box by 0.25 on
        // every side.
        for (String side : new String[] { "right_arm", "right_sleeve" }) {
            // Slim arms keep the wide arms' pivot height of 2 here; the game lowers slim arms and
            // sleeves to 2.5.
            root.m_171599_(side, CubeListBuilder.m_171558_().m_171481_(1 - arm, -2, -2, arm, 12, 4), PartPose.offset(-5, 2, 0));
        }
        for (String side : new String[] { "left_arm", "left_sleeve" }) {
            root.m_171599_(side, CubeListBuilder.m_171558_().m_171481_(-1, -2, -2, arm, 12, 4), PartPose.offset(5, 2, 0));
        }
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171481_(-2, 0, -2, 4, 12, 4), PartPose.offset(-1.9F, 12, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171481_(-2, 0, -2, 4, 12, 4), PartPose.offset(1.9F, 12, 0));
        return mesh;
    }

    /** Arms and legs swing with the walk, the head follows the look; the sleeves follow the arms. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The entity and ageInTicks go unused, while the game also bobs the arms with age and
        // bends limbs for crouching, riding or swimming.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        f_102811_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * limbSwingAmount;
        f_102812_.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        f_102811_.f_104204_ = f_102812_.f_104204_ = 0;
        f_102811_.f_104205_ = f_102812_.f_104205_ = 0;
        rightLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        leftLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * 1.4F * limbSwingAmount;
        f_103374_.m_104315_(f_102812_);
        f_103375_.m_104315_(f_102811_);
    }

    public List<ModelPart> parts() { return List.of(head, f_102810_, f_102811_, f_102812_, rightLeg, leftLeg, f_103374_, f_103375_); }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        for (ModelPart part : parts()) part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
