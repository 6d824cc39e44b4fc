/*
 * Runs the inherited pose setup. Then, for a player with m_21255_ true and the full hero suit, it
 * overrides both arm parts to hold ARM_SPREAD sideways, with opposite signs and every other
 * rotation set to zero.
 */
package com.lorsario.spidercity.client;

import com.lorsario.spidercity.item.HeroSuitItem;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;

// Player model that spreads both arms out sideways while gliding in the full hero suit.
public class HeroPlayerModel extends PlayerModel<AbstractClientPlayer> {

    // arm abduction (~69 deg) while gliding
    private static final float ARM_SPREAD = 1.2F;

    public HeroPlayerModel(ModelPart root, boolean slim) {
        super(root, slim);
    }

    @Override
    public void m_6973_(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // The inherited pose comes first so the overrides below win; calling it afterwards would
        // write over them.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (entity.m_21255_() && HeroSuitItem.hasFullSet(entity)) {
            this.f_102811_.f_104203_ = 0.0F;
            this.f_102811_.f_104204_ = 0.0F;
            this.f_102811_.f_104205_ = ARM_SPREAD;
            this.f_102812_.f_104203_ = 0.0F;
            this.f_102812_.f_104204_ = 0.0F;
            this.f_102812_.f_104205_ = -ARM_SPREAD;
            // These run after the arm writes so that f_103375_ and f_103374_ take the glide pose,
            // not the inherited one.
            this.f_103375_.m_104315_(this.f_102811_);
            this.f_103374_.m_104315_(this.f_102812_);
        }
    }
}
