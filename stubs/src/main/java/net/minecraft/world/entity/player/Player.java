// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu f_36095_ = new InventoryMenu();
    private final GameProfile profile;

    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        addAttribute(ForgeMod.ENTITY_REACH.get(), ForgeMod.ENTITY_REACH.get().getDefaultValue());
    }

    public Inventory m_150109_() { return inventory; }
    public GameProfile m_36316_() { return profile; }

    private int slotIndex(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.selected;
            case OFFHAND -> 40;
            default -> 36 + slot.index;
        };
    }

    @Override public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(slotIndex(slot)); }
    /**
     * Unlike the game, setting a slot here plays no equip sound and runs no equip checks.
     */
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.m_6836_(slotIndex(slot), stack); }

    /** Throws the stack into the world at the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        // Unlike the game, this ignores includeThrowerName, spawns even an empty stack, fires no
        // Forge toss event, and gives the item no pickup delay or throw motion.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    /** A right-click with the item in the hand: Forge's RightClickItem event comes first, as in the game. */
    public void useItem(InteractionHand hand) { MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand)); }

    public void startFallFlying() { setFallFlying(true); }
    public void m_36321_() { setFallFlying(false); }

    /** The game's check when jump is pressed in the air: glide if the chest item allows it. */
    public boolean tryToStartFallFlying() {
        ItemStack chest = m_6844_(EquipmentSlot.CHEST);
        // The game also refuses to glide while the player has levitation; this check leaves that
        // out.
        if (!m_20096_() && !m_21255_() && !m_20069_() && chest.m_41720_().canElytraFly(chest, this)) {
            startFallFlying();
            return true;
        }
        return false;
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
