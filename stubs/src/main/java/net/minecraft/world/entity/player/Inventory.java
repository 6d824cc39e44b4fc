// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** Slots 0-8 hotbar, 9-35 main, 36-39 armour (feet to head), 40 off hand. */
public class Inventory {
    private final ItemStack[] slots = new ItemStack[41];
    public int selected;

    public Inventory() { Arrays.fill(slots, ItemStack.f_41583_); }

    public ItemStack m_8020_(int slot) { return slots[slot]; }

    public void m_6836_(int slot, ItemStack stack) { slots[slot] = stack; }

    /** Tops up matching stacks, then fills free slots; the stack keeps what did not fit. True if any of it went in. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack slot = slots[i];
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
                int move = Math.min(slot.m_41741_() - slot.m_41613_(), stack.m_41613_());
                slot.m_41769_(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (slots[i].m_41619_()) {
                int move = Math.min(stack.m_41741_(), stack.m_41613_());
                ItemStack put = stack.m_41777_();
                put.setCount(move);
                slots[i] = put;
                stack.m_41774_(move);
            }
        }
        return stack.m_41613_() < before;
    }
}
