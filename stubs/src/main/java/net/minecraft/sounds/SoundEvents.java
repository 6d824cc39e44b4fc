// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11672_ = of("item.armor.equip_chain");
    public static final SoundEvent f_11678_ = of("item.armor.equip_leather");
    public static final SoundEvent f_11679_ = of("item.armor.equip_netherite");
    public static final SoundEvent f_11699_ = of("block.bell.use");
    public static final SoundEvent f_11850_ = of("entity.elder_guardian.curse");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_11932_ = of("entity.firework_rocket.launch");
    public static final SoundEvent f_12089_ = of("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12275_ = of("entity.player.levelup");
    public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");
    public static final SoundEvent f_12363_ = of("entity.pillager.celebrate");
    public static final SoundEvent f_215769_ = of("entity.warden.roar");

    /**
     * Unlike the game, the event is never added to the sound registry.
     */
    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation(name)); }
}
