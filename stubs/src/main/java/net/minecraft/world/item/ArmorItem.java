// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public enum Type {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS
    }

    protected final Type type;
    private final ArmorMaterial material;

    /**
     * Unlike the game's constructor, this one registers no dispenser behaviour and builds no
     * armour, toughness or knockback attribute modifiers.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public Type m_266204_() { return type; }
    public ArmorMaterial getMaterial() { return material; }
    public int getDefense() { return material.m_7366_(type); }
    public float getToughness() { return material.m_6651_(); }
    public float getKnockbackResistance() { return material.m_6649_(); }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repair) {
        return material.m_6230_().test(repair) || super.isValidRepairItem(stack, repair);
    }
}
