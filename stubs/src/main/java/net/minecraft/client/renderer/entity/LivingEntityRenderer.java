// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(M model) { this.model = model; }

    @Override public M m_7200_() { return model; }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    public abstract ResourceLocation getTextureLocation(T entity);

    /** Poses the model for the entity, draws it, then draws each layer over it. */
    public void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        float age = entity.f_19797_ + partialTick;
        poseStack.m_85836_();
        // Limb swing and head yaw are fixed at 0, and the pose is not flipped or turned to the
        // body yaw as the game does before drawing.
        model.m_6973_(entity, 0, 0, age, 0, entity.getXRot());
        model.m_7695_(poseStack, buffers.m_6299_(model.renderType(getTextureLocation(entity))), packedLight,
                OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, 0, 0, partialTick, age, 0, entity.getXRot());
        }
        poseStack.m_85849_();
    }
}
