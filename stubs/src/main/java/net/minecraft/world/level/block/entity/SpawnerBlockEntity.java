// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

public class SpawnerBlockEntity extends BlockEntity {
    private EntityType<?> entityType;

    public SpawnerBlockEntity(BlockPos pos) { super(pos); }

    /**
     * Stores the type alone; the game writes it into the spawner's spawn data.
     */
    public void m_252803_(EntityType<?> type, RandomSource random) { entityType = type; }

    public EntityType<?> getEntityType() { return entityType; }
}
