// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final boolean slim;

    public PlayerRenderer(EntityModelSet models, boolean slim) {
        super(new PlayerModel<>(models.m_171103_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim));
        this.slim = slim;
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
        // The game returns the player's own skin; this is always Steve or Alex.
        return new ResourceLocation(slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }

    @Override
    public void render(AbstractClientPlayer player, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        super.render(player, partialTick, poseStack, buffers, packedLight);
        for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET }) {
            ItemStack stack = player.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem armor)) continue;
            // Armour lands on the player model's own parts, chest on the body and boots on the
            // left leg only; the game uses a separate larger armour model in a layer, covering
            // arms and both legs too.
            ModelPart part = switch (slot) {
                case HEAD -> model.head;
                case CHEST -> model.f_102810_;
                case LEGS -> model.rightLeg;
                default -> model.leftLeg;
            };
            part.m_104306_(poseStack, buffers.m_6299_(RenderType.armorCutoutNoCull(armorTexture(player, stack, armor, slot))),
                    packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        }
    }

    /** The item's own armour texture, else the material's: <ns>:textures/models/armor/<name>_layer_<1|2>.png. */
    private static ResourceLocation armorTexture(AbstractClientPlayer player, ItemStack stack, ArmorItem armor, EquipmentSlot slot) {
        String custom = armor.getArmorTexture(stack, player, slot, null);
        if (custom != null) return new ResourceLocation(custom);
        ResourceLocation name = new ResourceLocation(armor.getMaterial().m_6082_());
        return new ResourceLocation(name.getNamespace(),
                "textures/models/armor/" + name.getPath() + "_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png");
    }
}
