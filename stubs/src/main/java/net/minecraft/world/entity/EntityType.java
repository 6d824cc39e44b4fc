// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface Factory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F, 20);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F, 0);
    /**
     * Made as a plain Mob, unlike the game's own iron golem class.
     */
    public static final EntityType<Mob> f_20460_ = register("iron_golem", Mob::new, 1.4F, 2.7F, 100);
    public static final EntityType<Villager> f_20492_ = register("villager", Villager::new, 0.6F, 1.95F, 20);
    public static final EntityType<Pillager> f_20513_ = register("pillager", Pillager::new, 0.6F, 1.95F, 24);
    public static final EntityType<Monster> f_20501_ = register("zombie", Monster::new, 0.6F, 1.95F, 20);
    public static final EntityType<Monster> f_20524_ = register("skeleton", Monster::new, 0.6F, 1.99F, 20);
    public static final EntityType<Monster> f_20479_ = register("spider", Monster::new, 1.4F, 0.9F, 16);
    public static final EntityType<Monster> f_20558_ = register("creeper", Monster::new, 0.6F, 1.7F, 20);

    @Nullable private final Factory<T> factory;
    /**
     * Max health sits on the type here, unlike the game, where it comes from each type's default
     * attributes.
     */
    private final float width, height, maxHealth;

    private EntityType(@Nullable Factory<T> factory, float width, float height, float maxHealth) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
    }

    private static <T extends Entity> EntityType<T> register(String name, @Nullable Factory<T> factory, float width, float height, float maxHealth) {
        return Registry.of(Registries.ENTITY_TYPE).register(new ResourceLocation(name), new EntityType<>(factory, width, height, maxHealth));
    }

    /** A new entity of this type in the level, not yet added to it; null for types that can't be made so. */
    @Nullable
    public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getMaxHealth() { return maxHealth; }

    @Override public String toString() { return String.valueOf(Registry.of(Registries.ENTITY_TYPE).getKey(this)); }
}
