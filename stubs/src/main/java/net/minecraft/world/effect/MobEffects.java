// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed");
    public static final MobEffect f_19597_ = register("slowness");
    public static final MobEffect f_19599_ = register("mining_fatigue");
    public static final MobEffect f_19600_ = register("strength");
    public static final MobEffect f_19603_ = register("jump_boost");
    public static final MobEffect f_19609_ = register("invisibility");
    public static final MobEffect f_19611_ = register("night_vision");
    public static final MobEffect f_19612_ = register("hunger");
    public static final MobEffect f_19613_ = register("weakness");
    public static final MobEffect f_19615_ = register("wither");
    public static final MobEffect f_19594_ = register("bad_omen");

    /**
     * The effect gets no category or colour, unlike the game's effects.
     */
    private static MobEffect register(String name) {
        return Registry.of(Registries.MOB_EFFECT).register(new ResourceLocation(name), new MobEffect());
    }
}
