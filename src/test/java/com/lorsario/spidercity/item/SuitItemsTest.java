/*
 * Checks five armor pieces against their armor material. For each piece, the stack's m_41776_
 * value and the item's defense must equal what the material gives for the piece's type. Spider
 * silk must repair the piece while another vanilla item must not, and the tooltip must have two
 * lines, the second beginning "Full set: ". The Iron Spider Suit's numbers and text are then
 * pinned, and a venom suit's SYMBIOSIS_TIME value is stepped up to BOND_TICKS to show a third
 * tooltip line and the foil appearing together.
 */
package com.lorsario.spidercity.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.lorsario.spidercity.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.RegistryObject;
import standin.Host;

class SuitItemsTest {
    /**
     * Passes no level and the normal flag, then flattens each line to plain text, so the item's
     * name comes first and lines compare as strings.
     */
    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void suitsFollowTheirMaterialAndShowTranslatedTooltips() {
        Host.start();
        ItemStack silk = new ItemStack(ModItems.SPIDER_SILK.get());
        for (RegistryObject<Item> object : List.of(ModItems.STEALTH_HELMET, ModItems.HERO_BOOTS, ModItems.IRON_SPIDER_SUIT,
                ModItems.IRON_SPIDER_BOOTS, ModItems.VENOM_LEGGINGS)) {
            ArmorItem armor = (ArmorItem) object.get();
            ArmorItem.Type type = armor.m_266204_();
            ItemStack stack = new ItemStack(armor);
            assertEquals(armor.getMaterial().m_266425_(type), stack.m_41776_());
            assertEquals(armor.getMaterial().m_7366_(type), armor.getDefense());
            assertTrue(armor.isValidRepairItem(stack, silk));
            assertFalse(armor.isValidRepairItem(stack, new ItemStack(Items.f_42415_)));
            List<String> lines = tooltip(stack);
            assertEquals(2, lines.size());
            assertTrue(lines.get(1).startsWith("Full set: "), lines.get(1));
        }
        // Exact values guard the material's numbers themselves: the loop above only checks items
        // against their own material, so it would still pass if the material changed.
        assertEquals(640, new ItemStack(ModItems.IRON_SPIDER_SUIT.get()).m_41776_());
        assertEquals(364, new ItemStack(ModItems.HERO_BOOTS.get()).m_41776_());
        assertEquals(9, ((ArmorItem) ModItems.IRON_SPIDER_SUIT.get()).getDefense());
        assertEquals(4.0F, ((ArmorItem) ModItems.IRON_SPIDER_SUIT.get()).getToughness());
        assertEquals(0.15F, ((ArmorItem) ModItems.IRON_SPIDER_SUIT.get()).getKnockbackResistance());
        assertEquals(List.of("Iron Spider Suit", "Full set: more health and speed. Press R to deploy the arms; sneak with them out to fire the electric web."),
                tooltip(new ItemStack(ModItems.IRON_SPIDER_SUIT.get())));

        ItemStack venom = new ItemStack(ModItems.VENOM_SUIT.get());
        // One tick short of BOND_TICKS still gives two lines and no foil; at exactly BOND_TICKS
        // both the third line and the foil appear, so the threshold is inclusive.
        venom.m_41784_().m_128405_(VenomSuitItem.SYMBIOSIS_TIME, VenomSuitItem.BOND_TICKS - 1);
        assertEquals(2, tooltip(venom).size());
        assertFalse(venom.hasFoil());
        venom.m_41784_().m_128405_(VenomSuitItem.SYMBIOSIS_TIME, VenomSuitItem.BOND_TICKS);
        assertEquals("Bonded: the symbiote will not let go. Fire or a bell drives it off.", tooltip(venom).get(2));
        assertTrue(venom.hasFoil());
    }
}
