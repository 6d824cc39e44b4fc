// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    @Nullable private final Entity entity;

    public DamageSource(String msgId, @Nullable Entity entity) {
        this.msgId = msgId;
        this.entity = entity;
    }

    @Override public String toString() { return msgId; }

    /** The entity responsible: the attacker. */
    @Nullable
    public Entity m_7639_() { return entity; }
}
