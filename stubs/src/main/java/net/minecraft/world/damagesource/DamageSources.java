// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player); }
    public DamageSource fall() { return new DamageSource("fall", null); }
    public DamageSource generic() { return new DamageSource("generic", null); }
}
